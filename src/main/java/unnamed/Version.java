package unnamed;

/**
 * This class consists the actual version for Configure System.
 */
public class Version {

	static final String stVersion="1.12I";

	/**
	 * @return Returns the version of the Configurator 
	 */
	public static String getVersion() 
	{
		return stVersion;
	}


	public static void main(String[] args) 
	{
		System.out.println("Version "+getVersion());
	}



}
