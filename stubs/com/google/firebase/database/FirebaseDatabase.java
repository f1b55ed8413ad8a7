// Stand-in for Firebase's realtime database (not served here, its server out of reach): an
// in-memory tree keyed by path, with only the members the app calls and one read for tests.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseDatabase
{
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	final Map<String, Object> values = new HashMap<>();

	public static FirebaseDatabase getInstance()
	{
		return instance;
	}

	public DatabaseReference getReference()
	{
		return new DatabaseReference(this, "");
	}

	public Object getValue(final String path)
	{
		return values.get(path);
	}
}
