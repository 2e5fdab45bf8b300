package com.bralefen.comm.message;

import java.io.IOException;

/**
 * Message with required index (1) and data (2) and optional offset (3) and length (4). Offset and
 * length read as 0 when absent.
 */
public final class Chunk extends com.b.b.a.f_2
{
  public static final int INDEX_FIELD = 1;
  public static final int DATA_FIELD = 2;
  public static final int OFFSET_FIELD = 3;
  public static final int LENGTH_FIELD = 4;
  private boolean hasIndex;
  private boolean hasData;
  private boolean hasOffset;
  private boolean hasLength;
  private int index = 0;
  private com.b.b.a.a_2 data = com.b.b.a.a_2.a;
  private int offset = 0;
  private int length = 0;
  /**
   * -1 means not yet computed. b() fills it, and clear() resets it.
   */
  private int cachedSize = -1;

  @Override
  public com.b.b.a.f_2 a(com.b.b.a.b_2 input)
  {
    return mergeFrom(input);
  }

  public int getIndex()
  {
    return this.index;
  }

  public boolean hasIndex()
  {
    return this.hasIndex;
  }

  public Chunk setIndex(int value)
  {
    this.hasIndex = true;
    this.index = value;
    return this;
  }

  public Chunk clearIndex()
  {
    this.hasIndex = false;
    this.index = 0;
    return this;
  }

  public com.b.b.a.a_2 getData()
  {
    return this.data;
  }

  public boolean hasData()
  {
    return this.hasData;
  }

  public Chunk setData(com.b.b.a.a_2 value)
  {
    this.hasData = true;
    this.data = value;
    return this;
  }

  public Chunk clearData()
  {
    this.hasData = false;
    this.data = com.b.b.a.a_2.a;
    return this;
  }

  public int getOffset()
  {
    return this.offset;
  }

  public boolean hasOffset()
  {
    return this.hasOffset;
  }

  public Chunk setOffset(int value)
  {
    this.hasOffset = true;
    this.offset = value;
    return this;
  }

  public Chunk clearOffset()
  {
    this.hasOffset = false;
    this.offset = 0;
    return this;
  }

  public int getLength()
  {
    return this.length;
  }

  public boolean hasLength()
  {
    return this.hasLength;
  }

  public Chunk setLength(int value)
  {
    this.hasLength = true;
    this.length = value;
    return this;
  }

  public Chunk clearLength()
  {
    this.hasLength = false;
    this.length = 0;
    return this;
  }

  public final Chunk clear()
  {
    clearIndex();
    clearData();
    clearOffset();
    clearLength();
    this.cachedSize = -1;
    return this;
  }

  /**
   * Only index and data are required. Offset and length may be missing.
   */
  public final boolean isInitialized()
  {
    return (this.hasIndex) && (this.hasData);
  }

  @Override
  public void a(com.b.b.a.c_2 output)
    throws IOException
  {
    // Written in ascending field number. b() must count the same fields with matching calls so the
    // cached size equals the bytes written.
    if (hasIndex())
      output.a(1, getIndex());
    if (hasData())
      output.a(2, getData());
    if (hasOffset())
      output.a(3, getOffset());
    if (hasLength())
      output.a(4, getLength());
  }

  @Override
  public int a()
  {
    if (this.cachedSize < 0)
      b();
    return this.cachedSize;
  }

  @Override
  public int b()
  {
    int i = 0;
    if (hasIndex())
      i = 0 + com.b.b.a.c_2.g(1, getIndex());
    if (hasData())
      i += com.b.b.a.c_2.b(2, getData());
    if (hasOffset())
      i += com.b.b.a.c_2.g(3, getOffset());
    if (hasLength())
      i += com.b.b.a.c_2.g(4, getLength());
    this.cachedSize = i;
    return i;
  }

  // reads tags until the end of input (tag 0) or an unknown field that cannot be skipped
  public Chunk mergeFrom(com.b.b.a.b_2 input)
  {
    while (true)
    {
      // Tags are field number * 8 + wire type: index 1*8+0 = 8, data 2*8+2 = 18, offset 3*8+0 =
      // 24, length 4*8+0 = 32. A later occurrence of a field overwrites the earlier one.
      int i = input.a();
      switch (i)
      {
      default:
        if (!a(input, i))
          return this;
        break;
      case 0:
        return this;
      case 8:
        setIndex(input.g());
        break;
      case 18:
        setData(input.l());
        break;
      case 24:
        setOffset(input.g());
        break;
      case 32:
        setLength(input.g());
      }
    }
  }

  /**
   * Always starts from a new instance, so no earlier state is merged in.
   */
  public static Chunk parseFrom(byte[] data)
  {
    return (Chunk)new Chunk().a(data);
  }

  public static Chunk parseFrom(com.b.b.a.b_2 input)
  {
    return new Chunk().mergeFrom(input);
  }
}
