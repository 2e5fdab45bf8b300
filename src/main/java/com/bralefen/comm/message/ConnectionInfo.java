/*
 * Holds the fields of a room chat message and converts them to and from tagged binary form through
 * methods overridden from f_2. Each field pairs a value with a has flag that its setter raises;
 * a(c_2) writes and b() counts only flagged fields, and mergeFrom raises flags by calling the
 * setters as tags arrive. The size from b() is stored in cachedSize and reused by a().
 */
package com.bralefen.comm.message;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

/**
 * A room chat message: the sender's JSON in data, the room in title.
 */
public final class ConnectionInfo extends f_2 {

  public ConnectionInfo() {}

  @Override
  public f_2 a(b_2 input) {
    // Delegates to mergeFrom, which fills and returns this same instance.
    return mergeFrom(input);
  }

  /**
   * Flag and value are kept apart so a field explicitly set to its default value is still written.
   */
  private boolean hasTitle;
  private a_2 title = a_2.a;
  public a_2 getTitle() {
    return title;
  }
  public boolean hasTitle() {
    return hasTitle;
  }
  public ConnectionInfo setTitle(a_2 value) {
    hasTitle = true;
    title = value;
    return this;
  }

  private boolean hasDescription;
  /**
   * Null until setDescription; isInitialized checks hasDescription before touching it.
   */
  private Description description = null;
  public Description getDescription() {
    return description;
  }
  public boolean hasDescription() {
    return hasDescription;
  }
  public ConnectionInfo setDescription(Description value) {
    hasDescription = true;
    description = value;
    return this;
  }

  private boolean hasCount;
  private int count = 0;
  public int getCount() {
    return count;
  }
  public boolean hasCount() {
    return hasCount;
  }
  public ConnectionInfo setCount(int value) {
    hasCount = true;
    count = value;
    return this;
  }

  private boolean hasData;
  private a_2 data = a_2.a;
  public a_2 getData() {
    return data;
  }
  public boolean hasData() {
    return hasData;
  }
  public ConnectionInfo setData(a_2 value) {
    hasData = true;
    data = value;
    return this;
  }

  private boolean hasKind;
  private int kind = 0;
  public int getKind() {
    return kind;
  }
  public ConnectionInfo setKind(int value) {
    hasKind = true;
    kind = value;
    return this;
  }

  private boolean hasSub;
  private int sub = 0;
  public int getSub() {
    return sub;
  }
  public ConnectionInfo setSub(int value) {
    hasSub = true;
    sub = value;
    return this;
  }

  private boolean hasOffset;
  private int offset = 0;
  public int getOffset() {
    return offset;
  }
  public boolean hasOffset() {
    return hasOffset;
  }
  public ConnectionInfo setOffset(int value) {
    hasOffset = true;
    offset = value;
    return this;
  }

  private boolean hasLevel;
  private int level = 0;
  public int getLevel() {
    return level;
  }
  public ConnectionInfo setLevel(int value) {
    hasLevel = true;
    level = value;
    return this;
  }

  private boolean hasTimestamp;
  private long timestamp = 0L;
  public long getTimestamp() {
    return timestamp;
  }
  public ConnectionInfo setTimestamp(long value) {
    hasTimestamp = true;
    timestamp = value;
    return this;
  }

  public final boolean isInitialized() {
    // Only the nested Description can make the message incomplete; with no description set the
    // result is true.
    if (hasDescription && !description.isInitialized()) return false;
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    // Fields are written in ascending field number, 1 through 9, each only when its has flag is
    // set.
    if (hasTitle) {
      output.a(1, title);
    }
    if (hasDescription) {
      output.b(2, description);
    }
    if (hasCount) {
      output.a(3, count);
    }
    if (hasData) {
      output.a(4, data);
    }
    if (hasKind) {
      output.a(5, kind);
    }
    if (hasSub) {
      output.a(6, sub);
    }
    if (hasOffset) {
      output.a(7, offset);
    }
    if (hasLevel) {
      output.a(8, level);
    }
    if (hasTimestamp) {
      output.a(9, timestamp);
    }
  }

  /**
   * -1 marks a size not yet computed; a() calls b() once and returns the stored result after that.
   */
  private int cachedSize = -1;
  @Override
  public int a() {
    if (cachedSize < 0) b();
    return cachedSize;
  }

  @Override
  public int b() {
    int size = 0;
    if (hasTitle) {
      size += c_2.b(1, title);
    }
    if (hasDescription) {
      size += c_2.d(2, description);
    }
    if (hasCount) {
      size += c_2.g(3, count);
    }
    if (hasData) {
      size += c_2.b(4, data);
    }
    if (hasKind) {
      size += c_2.g(5, kind);
    }
    if (hasSub) {
      size += c_2.g(6, sub);
    }
    if (hasOffset) {
      size += c_2.g(7, offset);
    }
    if (hasLevel) {
      size += c_2.g(8, level);
    }
    if (hasTimestamp) {
      size += c_2.f(9, timestamp);
    }
    return cachedSize = size;
  }

  public ConnectionInfo mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      // Each case value is the field number times eight plus the wire type: 10 is field 1
      // length-delimited, 24 is field 3 as a varint, 72 is field 9 as a varint.
      switch (tag) {
        // A tag of 0 stops parsing and returns the message built so far.
        case 0:
          return this;
        case 10: {
          setTitle(input.l());
          break;
        }
        case 18: {
          // The nested message is parsed into a new Description before being attached, so a
          // repeated field 2 replaces the earlier one instead of merging.
          Description value = new Description();
          input.a(value);
          setDescription(value);
          break;
        }
        case 24: {
          setCount(input.g());
          break;
        }
        case 34: {
          setData(input.l());
          break;
        }
        case 40: {
          setKind(input.g());
          break;
        }
        case 48: {
          setSub(input.g());
          break;
        }
        case 56: {
          setOffset(input.g());
          break;
        }
        case 64: {
          setLevel(input.g());
          break;
        }
        case 72: {
          setTimestamp(input.e());
          break;
        }
        default:
          // Any other tag goes to the inherited a(input, tag); parsing stops with the current
          // state when it returns false.
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static ConnectionInfo parseFrom(byte[] data) {
    return (ConnectionInfo) new ConnectionInfo().a(data);
  }
}
