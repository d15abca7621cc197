package vn.norvavan.app.news.guide;

/**
 * The dot that {@link TourGuide} draws over the centre of its target.
 */
public class Pointer {
    int mColor = 0xffffffff;
}
