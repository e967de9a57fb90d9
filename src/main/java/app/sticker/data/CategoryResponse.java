/*
 * A response body holding the server's list of sticker categories.
 */
package app.sticker.data;

import java.util.List;

public class CategoryResponse {
    public List<StickerCategory> categories;
}
