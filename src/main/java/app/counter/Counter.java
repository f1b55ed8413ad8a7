/*
 * Plain record for one counter, storing every value but the id as text; both dates start from one
 * shared creation time in milliseconds.
 */
package app.counter;

import java.util.Date;

public final class Counter
{
	public final long createdTime = new Date().getTime();
	public int counterId;
	public String name = "";
	public String count = "0";
	public String increment = "1";
	public String max = "100000";
	public String plusEnabled = "Yes";
	public String minusEnabled = "Yes";
	public String dateCreated = String.valueOf(createdTime);
	public String dateUpdated = String.valueOf(createdTime);
}
