/*
 * Printable content: one-time preparation, a page count, and drawing each page.
 */
package app.common;

import android.graphics.Canvas;

public interface PageRenderer
{
    void prepare();
    int getPageCount();
    void renderPage(int pageIndex, Canvas canvas);
}
