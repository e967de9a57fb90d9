/*
 * A response body holding the server's list of version entries.
 */
package app.sticker.data;

import java.util.List;

public class TemplateResponse {
    public List<Template> templates;
}
