// Stand-in for the ad SDK's obfuscated initialisation status type (SDK not served here).
package a.c.b.a.a.u;

public final class b
{
}
