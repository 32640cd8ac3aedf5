/*
 * Integer width/height pair that can scale itself to fit inside or cover another size while
 * keeping its aspect ratio. It orders by area and compares by both dimensions.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ImageSize implements Comparable {
   public final int width;
   public final int height;

   public ImageSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /**
    * The ratios are compared by cross-multiplying to avoid division. Example: 1920x1080 into
    * 800x800 gives 1536000 >= 864000, so the result is width 800 and height 1080*800/1920 = 450.
    * Division truncates, a zero dimension throws ArithmeticException, and large products can
    * overflow int.
    */
   public final ImageSize fitInside(ImageSize other) {
      int otherHeight = other.height;
      int width = this.width;
      int otherWidth = other.width;
      int height = this.height;
      return width * otherHeight >= otherWidth * height ? (new ImageSize(otherWidth, height * otherWidth / width)) : (new ImageSize(width * otherHeight / height, otherHeight));
   }

   /**
    * This uses the opposite test, so the result covers other. Example: 1920x1080 over 800x800
    * fails 1536000 <= 864000, so the result is height 800 and width 1920*800/1080 = 1422 after
    * truncation.
    */
   public final ImageSize fitOutside(ImageSize other) {
      int otherHeight = other.height;
      int width = this.width;
      int otherWidth = other.width;
      int height = this.height;
      return width * otherHeight <= otherWidth * height ? (new ImageSize(otherWidth, height * otherWidth / width)) : (new ImageSize(width * otherHeight / height, otherHeight));
   }

   @Override
   public final int compareTo(@NonNull Object o) {
      ImageSize other = (ImageSize) o;
      // Only areas are compared, so 4x1 and 2x2 compare as 0 even though equals returns false for
      // them.
      int area = this.height * this.width;
      int otherArea = other.height * other.width;
      if (otherArea < area) {
         return 1;
      } else {
         return otherArea > area ? -1 : 0;
      }
   }

   @Override
   public final boolean equals(Object o) {
      boolean same = true;
      if (this == o) {
         return true;
      } else if (o != null && ImageSize.class == o.getClass()) {
         ImageSize other = (ImageSize)o;
         if (this.width != other.width || this.height != other.height) {
            same = false;
         }

         return same;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.width * 31 + this.height;
   }

   @Override
   public final String toString() {
      return this.width + "x" + this.height;
   }

}
