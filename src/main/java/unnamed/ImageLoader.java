/*
 * Loads images from classpath resources, keeps them in a static table keyed by path, rescales
 * them, and draws text into new images. getCachedImage goes through the lazily created singleton's
 * loadImage only when the path is not yet in the table, and stores the result for later calls with
 * the same path. scaleImage shrinks by area averaging and enlarges by bilinear sampling, choosing
 * by width alone. Both modes use positions with 4 fractional bits and color sums weighted by
 * alpha. createTextImage fills a background and centres the text, splitting it at the first space
 * when it is too wide.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Kepbeolvaso */
final public class ImageLoader {

    /** ImageLoader sajat peldanya */
    private static ImageLoader instance;
    /** Beolvasott kepek cachelese */
    private static Hashtable imageCache = new Hashtable();

    /** Konstruktor */
    private ImageLoader() {
    }

    /** Singleton pattern */
    public static ImageLoader getInstance() {
        // The object is made on the first call, and every later call returns that same object.
        if (instance == null) {
            instance = new ImageLoader();
        }

        return instance;
    }

    /** Beolvassa a megadott path-on talalhato kepfajlt
     *  @param path Betoltendo kepfajl eleresi utvonala */
    public final Image loadImage(String path) {
        // The stream is declared outside the try so the finally block can close it on success and
        // on failure alike.
        InputStream in = null;
        try {
            in = this.getClass().getResourceAsStream(path);
            return Image.createImage(in);
        } catch (Exception e) {
            // Any failure while opening or decoding is wrapped in an unchecked exception carrying
            // the path, printed, and thrown, so a caller never gets a null image back.
            RuntimeException e2 = new RuntimeException("ImageLoader failed to load image:" + path + " " + e.getMessage());
            e2.printStackTrace();
            throw e2;
        } finally {
            // Errors from close are swallowed so they cannot replace the returned image or the
            // exception already being thrown.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /** Cachelt kepet ad vissza, ha meg nincs a cache-ben, beolvassa */
    public static Image getCachedImage(String path) {

        // The key is the exact path string. A load that throws never reaches the put, so nothing
        // is stored for that path and the next call tries the file again.
        if (imageCache.containsKey(path)) {
            return (Image) imageCache.get(path);
        }

        //Ha nem talalta, beolvassuk uj peldanyt
        Image img = ImageLoader.getInstance().loadImage(path);
        //es beletesszuk a cache-be
        imageCache.put(path, img);

        //Visszadjuk
        return img;
    }

    public static Image scaleImage(Image src, float scale) {
        // Adding 0.5 before the int cast rounds a positive size to the nearest pixel: 30 * 0.75 =
        // 22.5 becomes 23. When both rounded sizes equal the source, src itself is returned
        // unscaled.
        int targetWidth = (int) ((scale * src.getWidth()) + 0.5);
        int targetHeight = (int) ((scale * src.getHeight()) + 0.5);
        // Default to src image
        Image result = src;

        // Grab original size
        int sourceWidth = src.getWidth();
        int sourceHeight = src.getHeight();

        // Is adjustment necessary?
        if ((sourceWidth != targetWidth) || (sourceHeight != targetHeight)) {
            // Determine scaling operation
            if (sourceWidth >= targetWidth) {
                // Area averaging
                int pixels[];
                int width, height;

                // grab source pixels
                pixels = new int[src.getHeight() * src.getWidth()];
                src.getRGB(pixels, 0, src.getWidth(), 0, 0, src.getWidth(),
                        src.getHeight());
                // perform scaling
                int[] scaledPixels = new int[(targetWidth)
                        * (targetHeight)];

                // calculate X axis (positions with 4 fractional bits)
                width = src.getWidth();
                int xpos[] = new int[targetWidth + 1];
                for (int x = 0; x <= targetWidth; x++) {
                    // Each entry is the source x of the left edge of target column x, in
                    // sixteenths of a pixel (the product is shifted, not width alone). With width
                    // 30 and target 20, xpos[x] = 24x, so column 1 spans 24..48.
                    xpos[x] = (x * width << 4) / targetWidth;
                }

                int xLft00[] = new int[targetWidth];
                int xLft16[] = new int[targetWidth];

                for (int x = 0; x < targetWidth; x++) {
                    // These are the coverage weights of the first and last source columns touched
                    // by each target column. For the span 24..48, the first column gets 16 - 8 =
                    // 8, and the last gets 48 % 16 = 0, so pixel 3 is skipped. Pixel 2 gets the
                    // full 16.
                    xLft00[x] = 16 - (xpos[x] % 16);
                    xLft16[x] = xpos[x + 1] % 16;
                }

                // Calculate Y axis
                height = src.getHeight();
                int ypos[] = new int[targetHeight + 1];
                for (int y = 0; y <= targetHeight; y++) {
                    ypos[y] = (y * height << 4) / targetHeight;
                }

                int a, q, ta, pixel;
                int aa, rr, gg, bb, alpha;

                // Limits
                int yFrac0, yFrac16;
                int wy, wx, weight;
                int xBgn, xEnd, xFirst, xLast;
                int yBgn, yEnd, yFirst, yLast;

                for (int y = 0; y < targetHeight; y++) {
                    // Vertical limits
                    yBgn = ypos[y];
                    yEnd = ypos[y + 1];
                    yFirst = yBgn >>> 4;
                    yLast = yEnd >>> 4; // =yEnd/16
                    yFrac0 = 16 - (yBgn % 16);
                    yFrac16 = yEnd % 16;

                    // Accumulate all pixels
                    for (int x = 0; x < targetWidth; x++) {
                        xBgn = xpos[x];
                        xEnd = xpos[x + 1];
                        xFirst = xBgn >>> 4;
                        xLast = xEnd >>> 4; // =xEnd/16
                        // Init color and weight
                        weight = aa = alpha = rr = gg = bb = 0;

                        // loop for all pixels
                        for (int cy = yFirst; cy <= yLast; cy++) {
                            // Y axis limits
                            wy = 16;
                            // If the span starts and ends in the same source row, its whole length
                            // is the weight. Otherwise the first row gets the part after the
                            // start, the last row gets the part before the end, and rows in
                            // between get 16.
                            if (yFirst == yLast) {
                                wy = yEnd - yBgn;
                            } else if (cy == yFirst) {
                                wy = yFrac0;
                            } else if (cy == yLast) {
                                wy = yFrac16;
                            }
                            // if not 0
                            if (wy != 0) {
                                // loop by X axis
                                for (int cx = xFirst; cx <= xLast; cx++) {
                                    // X axis limits
                                    wx = 16;
                                    // This is the same split as for rows, using the precomputed
                                    // edge weights of this column.
                                    if (xFirst == xLast) {
                                        wx = xEnd - xBgn;
                                    } else if (cx == xFirst) {
                                        wx = xLft00[x];
                                    } else if (cx == xLast) {
                                        wx = xLft16[x];
                                    }
                                    // if not 0
                                    if (wx != 0) {
                                        // q is the covered area in 1/256 of a pixel. It is added
                                        // to weight even for transparent pixels, so transparent
                                        // area lowers the output alpha.
                                        q = wx * wy;
                                        weight += q;

                                        // Take this pixel ONLY IF NOT total TRANSPARENT
                                        if ((ta = (pixel = pixels[cx + cy
                                                * src.getWidth()]) >>> 24) != 0) {
                                            // alpha
                                            a = ta * q;
                                            aa += a;
                                            // red
                                            rr += a * (pixel >>> 16 & 0xff);
                                            // green
                                            gg += a * (pixel >>> 8 & 0xff);
                                            // blue
                                            bb += a * (pixel & 0xff);
                                        }
                                    }
                                }
                            }
                        }
                        // store
                        if (aa > 0) {
                            // alpha is the area-averaged alpha, and each channel is divided by the
                            // alpha-weighted total. Example: half opaque red (255) and half
                            // transparent gives alpha 127 and red 255. If aa is 0, the pixel stays
                            // all zero, that is fully transparent.
                            alpha = aa / weight;
                            rr /= aa;
                            gg /= aa;
                            bb /= aa;
                        }
                        // The channels are packed as ARGB, and the true flag passed to
                        // createRGBImage keeps the alpha.
                        scaledPixels[x + y * targetWidth] = alpha << 24 | rr << 16
                                | gg << 8 | bb;
                    }
                }
                result = Image.createRGBImage(scaledPixels, targetWidth,
                        targetHeight, true);
            } else {
                // Bilinear scaling
                int width, height;
                int pixels[];

                // grab source pixels
                pixels = new int[src.getHeight() * src.getWidth()];
                src.getRGB(pixels, 0, src.getWidth(), 0, 0, src.getWidth(),
                        src.getHeight());
                int[] scaledPixels = new int[(targetWidth)
                        * (targetHeight)];

                int xmax, ymax;
                int x, y;
                int qx, qy;
                int a, q, ta, pixel;
                int aa, rr, gg, bb, alpha, weight;

                // Sample positions with 4 fractional bits
                width = src.getWidth();
                int xpos[] = new int[targetWidth];
                xmax = (width - 1) << 4;
                for (x = 0; x < targetWidth; x++) {
                    // The centre of target pixel x is mapped into the source in sixteenths, and 8
                    // is subtracted so positions are measured from source pixel centres. With
                    // width 10 and target 20, x = 5 gives 440 / 20 - 8 = 36, which is pixel 2 with
                    // fraction 4.
                    xpos[x] = ((((x << 1) + 1) * width) << 3) / (targetWidth)
                            - 8;
                    // Clamping to 0..(width-1)*16 keeps the left neighbour inside the row. At the
                    // maximum the fraction is 0, so the right neighbour is never read past the
                    // edge.
                    if (xpos[x] < 0) {
                        xpos[x] = 0;
                    } else if (xpos[x] > xmax) {
                        xpos[x] = xmax;
                    }
                }
                height = src.getHeight();
                int ypos[] = new int[targetHeight];
                ymax = (height - 1) << 4;
                for (y = 0; y < targetHeight; y++) {
                    ypos[y] = ((((y << 1) + 1) * height) << 3) / (targetHeight)
                            - 8;
                    if (ypos[y] < 0) {
                        ypos[y] = 0;
                    } else if (ypos[y] > ymax) {
                        ypos[y] = ymax;
                    }
                }
                // Neighbour indexes and weights
                int xlft[] = new int[2];
                int ylft[] = new int[2];
                int xw[] = new int[2];
                int yw[] = new int[2];

                for (y = 0; y < targetHeight; y++) {
                    ylft[0] = ypos[y] >>> 4;
                    yw[1] = ypos[y] & 0xf;
                    yw[0] = 16 - yw[1];
                    // With a zero fraction the second neighbour would get weight 0. Reusing the
                    // first index avoids pointing at a row past the last one.
                    ylft[1] = (yw[1] == 0) ? ylft[0] : ylft[0] + 1;
                    for (x = 0; x < targetWidth; x++) {
                        xlft[0] = xpos[x] >>> 4;
                        xw[1] = xpos[x] & 0xf;
                        xw[0] = 16 - xw[1];
                        xlft[1] = (xw[1] == 0) ? xlft[0] : xlft[0] + 1;
                        weight = aa = alpha = rr = gg = bb = 0;
                        for (qy = 0; qy < 2; qy++) {
                            for (qx = 0; qx < 2; qx++) {
                                // The weights are 16 minus the fraction and the fraction itself.
                                // For position 36, pixel 2 gets 12 and pixel 3 gets 4, and the
                                // four products always sum to 256.
                                if ((yw[qy] != 0) && (xw[qx] != 0)) {
                                    q = xw[qx] * yw[qy];
                                    weight += q;

                                    if ((ta = (pixel = pixels[xlft[qx]
                                            + (ylft[qy] * src.getWidth())]) >>> 24) != 0) {
                                        a = ta * q;
                                        aa += a;
                                        rr += a * (pixel >>> 16 & 0xff);
                                        gg += a * (pixel >>> 8 & 0xff);
                                        bb += a * (pixel & 0xff);
                                    }
                                }
                            }
                        }
                        // This normalizes the same way as area averaging: the average alpha over
                        // the 256 weight, with channels divided by the alpha-weighted sum.
                        if (aa > 0) {
                            alpha = aa / weight;
                            rr /= aa;
                            gg /= aa;
                            bb /= aa;
                        }
                        scaledPixels[x + y * targetWidth] = (alpha << 24) | (rr << 16)
                                | (gg << 8) | bb;
                    }
                }

                result = Image.createRGBImage(scaledPixels, targetWidth,
                        targetHeight, true);
            }
        }
        return result;
    }

    /** Szoveget tarolo Image-et general
     * @param width kep szelessege
     * @param height kep magassaga
     * @param text kiirando szoveg
     * @param font0 betutipus, null eseten az alapertelmezett
     * @param textColor szoveg szine
     * @param backColor hatter szine
     * @return Image */
    public static Image createTextImage(final int width, final int height, final String text, final Font font0, final int textColor, final int backColor) {

        // The default font is used unless a non-null font is passed in.
        Font font = Font.getDefaultFont();
        if (font0 != null) {
            font = font0;
        }
        //Betu- es szovegmeretek
        int font_height = font.getHeight();
        int text_width = font.stringWidth(text);
        Image text_image = Image.createImage(width, height);
        Graphics text_graphics = text_image.getGraphics();

        //Alapszín
        text_graphics.setColor(backColor);
        text_graphics.fillRect(0, 0, width, height);

        //Betűk
        text_graphics.setColor(textColor);
        text_graphics.setFont(font);

        //Ha nem tördelünk
        if (text_width <= width) {
            // The text fits on one line, so its top is placed half a font height above the middle,
            // which centres it vertically.
            text_graphics.drawString(text, (width / 2), (height / 2) - (font_height / 2), Graphics.HCENTER | Graphics.TOP);
        }

        //Ha tördelünk
        if (text_width > width) {
            //Keresünk egy szóközt az indexben
            for (int i = 0; i < text.length(); i++) {

                // This splits at the first space. The first part ends at the vertical middle and
                // the rest, which keeps the leading space, starts there. Neither part is checked
                // against width again, and a too-wide text with no space leaves only the
                // background.
                if (text.charAt(i) == ' ') {
                    //Az elsõ fele
                    text_graphics.drawString(text.substring(0, i), (width / 2), (height / 2), Graphics.HCENTER | Graphics.BOTTOM);
                    //A második fele
                    text_graphics.drawString(text.substring(i), (width / 2), (height / 2), Graphics.HCENTER | Graphics.TOP);
                    break;
                }
            }
        }
        return text_image;
    }
}
