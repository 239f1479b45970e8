package com.google.zxing.pdf417.a;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Locates PDF417 start and stop patterns in the image's matrix and returns up to eight points for
 * each symbol found.
 */
public final class a_2
{

    /**
     * If the first pass finds nothing, the search runs once more on matrix.clone() after rotate180() is called
     * on it. That second matrix is the one returned with the points, even when its list is still
     * empty.
     */
    public static PDF417DetectorResult a( BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple ) throws NotFoundException
    {
        BitMatrix matrix = image.getBlackMatrix();
        List<ResultPoint[]> barcodeCoordinates = a( multiple, matrix );
        if (barcodeCoordinates.isEmpty())
        {
            matrix = matrix.clone();
            matrix.rotate180();
            barcodeCoordinates = a( multiple, matrix );
        }

        return new PDF417DetectorResult( matrix, barcodeCoordinates );
    }

    // start pattern
    private static final int[] c =
    {
        8, 1, 1, 1, 1, 1, 1, 3
    };

    // stop pattern
    private static final int[] d =
    {
        7, 1, 1, 3, 1, 1, 1, 2, 1
    };

    // result indices for the points found with the start pattern
    private static final int[] a =
    {
        0, 4, 1, 5
    };

    // result indices for the points found with the stop pattern
    private static final int[] b =
    {
        6, 2, 7, 3
    };

    /**
     * Scores counted run widths against a pattern of relative widths. The unit width is total
     * pixels divided by pattern modules, and each run may differ from its scaled width by at most
     * maxIndividualVariance units, otherwise infinity is returned. Example: the start pattern sums
     * to 17, so runs {16,2,2,2,2,2,2,6} total 34, give a unit of 2 and score 0. Any run off by
     * more than 0.8 * 2 = 1.6 pixels rejects the match.
     */
    private static float a(int[] counters, int[] pattern, float maxIndividualVariance )
    {
        float badVariance = Float.POSITIVE_INFINITY;

        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for ( int i = 0; i < numCounters; i++ )
        {
            total += counters[i];
            patternLength += pattern[i];
        }
        // Fewer pixels than modules would mean a unit below one pixel.
        if ( total < patternLength )
        {
            return badVariance;
        }
        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for ( int x = 0; x < numCounters; x++ )
        {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            
            float variance;
            if ( counter > scaledPattern )
            {
                variance = counter - scaledPattern;
            }
            else
            {
                variance = scaledPattern - counter;
            }
            if ( variance > maxIndividualVariance )
            {
                return badVariance;
            }
            totalVariance += variance;
        }
        // This is the mean deviation per pixel; callers accept a score below 0.42.
        return totalVariance / total;
    }
    
    /**
     * Collects vertex sets. With multiple false it stops after the first symbol. After a find it
     * resumes to the right, on the top row of the last pattern found. After a miss that follows a
     * find, it restarts at column 0, five rows below the lowest bottom point seen so far. A miss
     * with no find since the last restart ends the scan.
     */
    private static List<ResultPoint[]> a(boolean multiple, BitMatrix matrix) {
        List<ResultPoint[]> barcodeCoordinates = new ArrayList<ResultPoint[]>();
        boolean barcodeIsFound = false;
        int row = 0;
        int column = 0;
        while (row < matrix.getHeight()) {
            ResultPoint[] vertices = a(matrix, row, column);
      
            // The set is dropped only when neither the start pattern's top-left (slot 0) nor the
            // stop pattern's bottom-right (slot 3) was found; either one keeps it.
            if (vertices[0] == null && vertices[3] == null) {
              // No patterns found: either run the multi-barcode scanning with offset to see if multiple
              // barcodes are present or return the current barcode rows
              if (!barcodeIsFound) {
                break;
              } else {
                barcodeIsFound = false;
                column = 0;
                for (ResultPoint[] barcodeCoordinate : barcodeCoordinates) {
                  if (barcodeCoordinate[1] != null) {
                    row = (int) Math.max(row, barcodeCoordinate[1].getY());
                  }
                  if (barcodeCoordinate[3] != null) {
                    row = Math.max(row, (int) barcodeCoordinate[3].getY());
                  }
                }
                // The next pass starts five rows below, matching the row step of the pattern
                // search.
                row += 5;
                continue;
              }
            }
      
            barcodeIsFound = true;
            barcodeCoordinates.add(vertices);
            
            if (!multiple) {
              break;
            }
            // continue scanning from the last vertex that was found
            if (vertices[2] != null) {
              column = (int) vertices[2].getX();
              row = (int) vertices[2].getY();
            } else {
              column = (int) vertices[4].getX();
              row = (int) vertices[4].getY();
            }
          }
        return barcodeCoordinates;
    }
    

    /**
     * Finds one pattern's vertical extent. It samples every fifth row from startRow, backs up to
     * the first matching row, then follows the pattern down. It returns top-left, top-right,
     * bottom-left and bottom-right as (column, row) points, or all nulls when the span is under 10
     * rows.
     */
    private static ResultPoint[] a(BitMatrix matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
        ResultPoint[] result = new ResultPoint[4];
        boolean foundPattern = false;
        int[] counters = new int[pattern.length];
        int row = startRow;
        for (; row < height; row += 5) {
          int[] loc = a(matrix, startColumn, row, width, false, pattern, counters);
          if (loc != null) {
            // Backing up row by row makes the top edge exact despite the 5-row step; it stops at
            // row 0.
            while (row > 0) {
              int[] previousRowLoc = a(matrix, startColumn, --row, width, false, pattern, counters);
              if (previousRowLoc != null) {
                loc = previousRowLoc;
              } else {
                row++;
                break;
              }
            }
            result[0] = new ResultPoint(loc[0], row);
            result[1] = new ResultPoint(loc[1], row);
            foundPattern = true;
            break;
          }
        }
        int stopRow = row + 1;
        // Last row of the current symbol that contains pattern
        if (foundPattern) {
          int skippedRowCount = 0;
          int[] previousRowLoc = {(int) result[0].getX(), (int) result[1].getX()};
          // A row continues the pattern only if both ends moved less than 5 pixels from the last
          // match. Each match becomes the new reference, so slow drift is followed. Up to 26
          // misses in a row are counted; the 27th ends the walk.
          for (; stopRow < height; stopRow++) {
            // Check the left and right walls for the pattern
            int[] loc = a(matrix, previousRowLoc[0], stopRow, width, false, pattern, counters);
            if (loc != null &&
                Math.abs(previousRowLoc[0] - loc[0]) < 5 &&
                Math.abs(previousRowLoc[1] - loc[1]) < 5) {
              previousRowLoc = loc;
              skippedRowCount = 0;
            } else {
              if (skippedRowCount > 25) {
                break;
              } else {
                skippedRowCount++;
              }
            }
          }
          // Both ways out land on the last matching row. Example: a break at row 140 with 26
          // counted misses gives 140 - 27 = 113.
          stopRow -= skippedRowCount + 1; // No match on this row, so we backtrack the index to the last matching one
          result[2] = new ResultPoint(previousRowLoc[0], stopRow);
          result[3] = new ResultPoint(previousRowLoc[1], stopRow);
        }
        // There is no pattern in this area or the rows it covers are too small
        if (stopRow - row < 10) {
          for (int i = 0; i < result.length; i++) {
            result[i] = null;
          }
        }
        return result;
    }
    
    /**
     * Scans one row from column up to width for alternating runs, the first being where matrix.a
     * is true when whiteFirst is false. counters is reused across calls and cleared here. On a
     * match it returns {first column, first column past the pattern}.
     */
    private static int[] a (BitMatrix matrix, int column, int row, int width, boolean whiteFirst, int[] pattern,int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int patternLength = pattern.length;
        int patternStart = column;
        int pixelDrift = 0;
        // if there are black pixels left of the current pixel shift to the left, but only for 3 pixels
        while (matrix.get(patternStart, row) && patternStart > 0 && pixelDrift++ < 3) {
          patternStart--;
        }
        int x = patternStart;
        int counterPosition = 0;
        boolean isWhite = whiteFirst;
        for ( ; x < width; x++) {
          boolean pixel = matrix.get(x, row);
          if (pixel ^ isWhite) {
            counters[counterPosition]++;
          } else {
            // When all runs are filled and do not match, the first two runs are dropped and the
            // rest shifted, which keeps the alternation. The current pixel then starts a new last
            // run.
            if (counterPosition == patternLength - 1) {
              if (a(counters, pattern, 0.8f) < 0.42f) {
                return new int[] {
                    patternStart,
                    x
                };
              }

              patternStart += counters[0] + counters[1];
              System.arraycopy(counters, 2, counters, 0, patternLength - 2);
              counters[patternLength - 2] = 0;
              counters[patternLength - 1] = 0;
              counterPosition--;
            } else {
              counterPosition++;
            }
            counters[counterPosition] = 1;
            isWhite = !isWhite;
          }
        }
        // A pattern ending at the right edge is checked here. Its end is reported as the last
        // column, x - 1, not one past it.
        if (counterPosition == patternLength - 1) {
          if (a(counters, pattern, 0.8f) < 0.42f) {
            return new int[] {
                patternStart,
                x - 1
            };
          }
        }
        return null;
      }
    
    /**
     * Fills eight slots: the start pattern into 0,4,1,5 and the stop pattern into 6,2,7,3, each as
     * top-left, top-right, bottom-left, bottom-right. The stop search begins at the start
     * pattern's top-right point when there is one, otherwise at the given row and column.
     */
    private static ResultPoint[] a(BitMatrix matrix, int row, int column) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        // Start pattern
        ResultPoint[] result = new ResultPoint[8];
        ResultPoint[] pattern = a(matrix, height, width, row, column, c);
        a(result, pattern, a);
    
        if (result[4] != null) {
          column = (int) result[4].getX();
          row = (int) result[4].getY();
        }
    
        // Stop pattern
        pattern = a(matrix, height, width, row, column, d);
        a(result, pattern, b);
        return result;
      }
    /**
     * Nulls are copied too, so an unfound pattern leaves its slots null.
     */
    private static void a(ResultPoint[] to, ResultPoint[] from, int[] pointMap) {
        for (int i = 0; i < pointMap.length; i++) {
          to[pointMap[i]] = from[i];
        }
      }

}
