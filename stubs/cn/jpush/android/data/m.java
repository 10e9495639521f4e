package cn.jpush.android.data;

/** Stand-in for the push SDK's page message. */
public class m extends c {
	/** The page's kind: 0 is laid out in the push layout. */
	public int H;
	/** The page's URL. */
	public String a;
	/** The path of a local copy of the page. */
	public String L;
	/** Whether the page is shown in the full-screen view. */
	public boolean p_2;
}
