/*
 * Holds a topic string and a long sequence, each with a flag that records whether it was set.
 * a(c_2) writes only the set fields, and b() counts only those. mergeFrom fills the fields from a
 * b_2 reader tag by tag, and parseFrom runs that on a fresh instance.
 */
package com.bralefen.comm.message;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

/**
 * Room of a room delivery and its sequence number.
 */
public final class Header extends f_2 {

  public Header() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  /**
   * The flag, not the value, decides output: setTopic("") still marks the field, so an empty topic
   * is written.
   */
  private boolean hasTopic;
  private String topic = "";
  public String getTopic() {
    return topic;
  }
  public Header setTopic(String value) {
    hasTopic = true;
    topic = value;
    return this;
  }

  private boolean hasSequence;
  private long sequence = 0L;
  public long getSequence() {
    return sequence;
  }
  public boolean hasSequence() {
    return hasSequence;
  }
  public Header setSequence(long value) {
    hasSequence = true;
    sequence = value;
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasTopic) {
      output.a(1, topic);
    }
    if (hasSequence) {
      output.a(2, sequence);
    }
  }

  /**
   * a() recomputes only while this is negative, but b() recomputes and overwrites it on every
   * call. A size cached before a later setter therefore stays until b() runs.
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
    if (hasTopic) {
      size += c_2.b(1, topic);
    }
    if (hasSequence) {
      size += c_2.f(2, sequence);
    }
    return cachedSize = size;
  }

  public Header mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Each case value is the field number times 8 plus a small code: 10 = 1*8+2 for the topic
        // and 16 = 2*8+0 for the sequence.
        case 10: {
          setTopic(input.k());
          break;
        }
        case 16: {
          setSequence(input.e());
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static Header parseFrom(byte[] data) {
    return (Header) new Header().a(data);
  }
}
