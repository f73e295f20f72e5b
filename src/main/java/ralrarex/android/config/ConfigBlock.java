/*
 * Keeps a string with backspace characters replaced by empty text through StringUtil.replace, with
 * limit defaulting to 20 and mode to 2.
 */
package ralrarex.android.config;

import ralrarex.android.util.StringUtil;

public final class ConfigBlock extends BaseEntry
{

	public int count;
    public String payload;
    public int limit;
    public int mode;
    
    public ConfigBlock(String s)
    {
    	payload = StringUtil.replace(s, "\b", "");
        limit = 20;
        mode = 2;
    }
}
