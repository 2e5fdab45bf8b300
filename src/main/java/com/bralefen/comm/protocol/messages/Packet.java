/*
 * Frames one message with up to eight fields: request id, command and sequence as numbers, an
 * optional nested Response, repeated StringPayload params, a body, a channel string and an app id.
 * a(c_2) writes the set fields in field-number order, and b() sums the same parts and caches the
 * total. mergeFrom reads them back, building a new Response or StringPayload for each nested tag.
 * isInitialized passes only if the nested response, when present, and every param report
 * themselves initialized.
 */
package com.bralefen.comm.protocol.messages;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.bralefen.comm.message.StringPayload;

/**
 * One frame of the long connection: a request or reply (by requestId and command), or a delivery pushed by the server (channel, appId, body).
 */
public final class Packet extends f_2 {

  public Packet() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  private boolean hasRequestId;
  private long requestId = 0L;
  public long getRequestId() {
    return requestId;
  }
  public Packet setRequestId(long value) {
    hasRequestId = true;
    requestId = value;
    return this;
  }

  private boolean hasCommand;
  private int command = 0;
  public int getCommand() {
    return command;
  }
  public Packet setCommand(int value) {
    hasCommand = true;
    command = value;
    return this;
  }

  private boolean hasSequence;
  private long sequence = 0L;
  public long getSequence() {
    return sequence;
  }
  public Packet setSequence(long value) {
    hasSequence = true;
    sequence = value;
    return this;
  }

  private boolean hasResponse;
  /**
   * Null until setResponse or a tag 34 read, and getResponse() returns that null, so check
   * hasResponse() first.
   */
  private Response response = null;
  public Response getResponse() {
    return response;
  }
  public boolean hasResponse() {
    return hasResponse;
  }
  public Packet setResponse(Response value) {
    hasResponse = true;
    response = value;
    return this;
  }

  /**
   * Starts as the shared immutable empty list. addParams replaces it with an ArrayList on the
   * first add, and each later add appends there.
   */
  private List<StringPayload> params = Collections.emptyList();
  public List<StringPayload> getParamsList() {
    return params;
  }
  public Packet addParams(StringPayload value) {
    if (params.isEmpty()) {
      params = new ArrayList<StringPayload>();
    }
    params.add(value);
    return this;
  }

  private boolean hasBody;
  /**
   * Defaults to a_2.a, so an absent body reads back as that value, not null.
   */
  private a_2 body = a_2.a;
  public a_2 getBody() {
    return body;
  }
  public Packet setBody(a_2 value) {
    hasBody = true;
    body = value;
    return this;
  }

  private boolean hasChannel;
  private String channel = "";
  public String getChannel() {
    return channel;
  }
  public Packet setChannel(String value) {
    hasChannel = true;
    channel = value;
    return this;
  }

  private boolean hasAppId;
  private int appId = 0;
  public int getAppId() {
    return appId;
  }
  public Packet setAppId(int value) {
    hasAppId = true;
    appId = value;
    return this;
  }

  public final boolean isInitialized() {
    // Only a response marked present is checked; the flag guards the dereference of a field that
    // is null by default.
    if (hasResponse && !response.isInitialized()) return false;
    for (StringPayload element : params) {
      if (!element.isInitialized()) return false;
    }
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasRequestId) {
      output.a(1, requestId);
    }
    if (hasCommand) {
      output.a(2, command);
    }
    if (hasSequence) {
      output.a(3, sequence);
    }
    if (hasResponse) {
      output.b(4, response);
    }
    for (StringPayload element : params) {
      output.b(5, element);
    }
    if (hasBody) {
      output.a(6, body);
    }
    if (hasChannel) {
      output.a(7, channel);
    }
    if (hasAppId) {
      output.a(8, appId);
    }
  }

  private int cachedSize = -1;
  @Override
  public int a() {
    if (cachedSize < 0) b();
    return cachedSize;
  }

  @Override
  public int b() {
    int size = 0;
    if (hasRequestId) {
      size += c_2.f(1, requestId);
    }
    if (hasCommand) {
      size += c_2.g(2, command);
    }
    if (hasSequence) {
      size += c_2.f(3, sequence);
    }
    if (hasResponse) {
      size += c_2.d(4, response);
    }
    // Each param is sized as field 5 on its own, matching the one output.b(5, element) call per
    // param in a(c_2).
    for (StringPayload element : params) {
      size += c_2.d(5, element);
    }
    if (hasBody) {
      size += c_2.b(6, body);
    }
    if (hasChannel) {
      size += c_2.b(7, channel);
    }
    if (hasAppId) {
      size += c_2.g(8, appId);
    }
    return cachedSize = size;
  }

  public Packet mergeFrom(b_2 input) {
    while (true) {
      // Case values equal the field number times 8 plus 0 for number fields or 2 for nested, byte
      // and string fields. For example, 8 = 1*8+0 for requestId, 34 = 4*8+2 for response and 64 =
      // 8*8+0 for appId.
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 8: {
          setRequestId(input.e());
          break;
        }
        case 16: {
          setCommand(input.g());
          break;
        }
        case 24: {
          setSequence(input.e());
          break;
        }
        case 34: {
          // A new Response is made for each tag, so a second tag 34 replaces the first rather than
          // merging into it.
          Response value = new Response();
          input.a(value);
          setResponse(value);
          break;
        }
        case 42: {
          // Params accumulate: each tag 42 yields its own StringPayload, appended in the order
          // read.
          StringPayload value = new StringPayload();
          input.a(value);
          addParams(value);
          break;
        }
        case 50: {
          setBody(input.l());
          break;
        }
        case 58: {
          setChannel(input.k());
          break;
        }
        case 64: {
          setAppId(input.g());
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static Packet parseFrom(byte[] data) {
    return (Packet) new Packet().a(data);
  }
}
