/*
 * An empty class with no fields or methods, carrying only its type.
 */
package ralrarex.android.config;

public class ConfigMarker
{
}
