// Stand-in for the ad SDK's obfuscated initialisation listener (SDK not served here).
package a.c.b.a.a.u;

public interface c
{
	void a(b result);
}
