// Stand-in for Firebase's DatabaseReference (not served here): a path into FirebaseDatabase's
// in-memory tree.
package com.google.firebase.database;

public final class DatabaseReference
{
	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(final FirebaseDatabase database, final String path)
	{
		this.database = database;
		this.path = path;
	}

	public DatabaseReference child(final String name)
	{
		return new DatabaseReference(database, path.isEmpty() ? name : path + "/" + name);
	}

	public void setValue(final Object value)
	{
		database.values.put(path, value);
	}
}
