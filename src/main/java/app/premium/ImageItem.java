/*
 * Holds one picture's drawable resource id, and the constructor discards the index it is given.
 */
package app.premium;

public class ImageItem {
    public int drawableResId;

    public ImageItem(int ignoredIndex, int drawableResId) {
        this.drawableResId = drawableResId;
    }
}
