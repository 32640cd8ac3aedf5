/*
 * Glide resource that holds a byte array and reports its length as its size.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple {@link Resource} wrapping a byte array.
 */
public final class ByteArrayResource implements Resource<byte[]> {
  public final byte[] data;

  public ByteArrayResource(byte[] data) {
    // A null array is rejected here, so getSize and get never see null.
    Preconditions.checkNotNull(data,"Argument must not be null");
    this.data=data;
  }

  @Override
  public void recycle(){
  }

  @Override
  public int getSize(){
    return data.length;
  }

  @NonNull
  @Override
  public byte[] get(){
    return data;
  }

  @Override
  @NonNull
  public Class<byte[]> getResourceClass(){
    return byte[].class;
  }
}
