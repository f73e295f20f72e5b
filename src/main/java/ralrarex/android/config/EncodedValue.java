package ralrarex.android.config;

import ralrarex.android.util.StringCodec;

public final class EncodedValue extends BaseEntry
{

	public String decodedValue;
    
    public EncodedValue(String s)
    {
    	// decodedValue is never assigned here, so it stays null.
    	String value = StringCodec.decode(StringCodec.unscramble(s));
        // Stored in the ConfigItem field, not in decodedValue
        ((ConfigItem) (Object) this).value = value;
    }
}
