/*
 * One sticker entry, carrying only its thumbnail's address.
 */
package app.sticker.data;

public class Sticker {
    public String thumb_url;

    public String getThumb_url() {
        return thumb_url;
    }
}
