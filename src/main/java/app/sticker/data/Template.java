package app.sticker.data;

/**
 * One entry of the server's version list, shown in the update sheet when its version differs.
 */
public class Template {
    /**
     * Every field is held as text, including size and version_code.
     */
    public String version;
    public String size;
    public String version_code;
    public String message;
}
