/*
 * A named sticker category and the stickers it lists.
 */
package app.sticker.data;

import java.util.List;

public class StickerCategory {
    public String name;
    public List<Sticker> stickers;
}
