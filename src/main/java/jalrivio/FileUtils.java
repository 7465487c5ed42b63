/*
 * Builds paths: document names are joined under docPath, while resource names pass through
 * unchanged.
 */
package jalrivio;

public class FileUtils {
	public static String docPath;
	public static String GetDocPath(String filename)
	{
		return docPath+"/"+filename;
	}
	public static String GetResPath(String filename)
	{
		return filename;
	}
}
