package com.bralefen.comm.message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Message whose only required fields are id (1) and version (2). The rest are optional nested
 * messages, a bytes payload at 100 and repeated Chunk entries at 200. Field numbers without a
 * constant here reach the default branch when read.
 */
public final class Response extends com.b.b.a.f_2
{
  public static final int ID_FIELD = 1;
  public static final int VERSION_FIELD = 2;
  public static final int HEADER_FIELD = 4;
  public static final int POSITION_FIELD = 5;
  public static final int DETAIL_FIELD = 6;
  public static final int EXTRA_FIELD = 13;
  public static final int INFO_FIELD = 16;
  public static final int STATUS_FIELD = 17;
  public static final int SUMMARY_FIELD = 18;
  public static final int PAYLOAD_FIELD = 100;
  public static final int ENTRIES_FIELD = 200;
  /**
   * A has-flag, not the value, decides whether a field is written. Setting id or version to 0
   * still marks it present.
   */
  private boolean hasSummary;
  private boolean hasPayload;
  private boolean hasId;
  private boolean hasVersion;
  private boolean hasHeader;
  private boolean hasPosition;
  private boolean hasDetail;
  private boolean hasExtra;
  private boolean hasInfo;
  private boolean hasStatus;
  private int id = 0;
  private int version = 0;
  /**
   * Nested message fields stay null until set. Their setters reject null, so a true has-flag
   * always comes with a non-null reference.
   */
  private Header header = null;
  private NestedMessage position = null;
  private Detail detail = null;
  private ConnectionInfo extra = null;
  private Info info = null;
  private Status status = null;
  private Summary summary = null;
  private com.b.b.a.a_2 payload = com.b.b.a.a_2.a;
  /**
   * Starts as the shared immutable empty list and becomes an ArrayList on the first addEntry.
   * Until then setEntry throws.
   */
  private List<Chunk> entries = Collections.emptyList();
  private int cachedSize = -1;

  @Override
  public com.b.b.a.f_2 a(com.b.b.a.b_2 input)
  {
    return mergeFrom(input);
  }

  public int getId()
  {
    return this.id;
  }

  public boolean hasId()
  {
    return this.hasId;
  }

  public Response setId(int value)
  {
    this.hasId = true;
    this.id = value;
    return this;
  }

  public Response clearId()
  {
    this.hasId = false;
    this.id = 0;
    return this;
  }

  public int getVersion()
  {
    return this.version;
  }

  public boolean hasVersion()
  {
    return this.hasVersion;
  }

  public Response setVersion(int value)
  {
    this.hasVersion = true;
    this.version = value;
    return this;
  }

  public Response clearVersion()
  {
    this.hasVersion = false;
    this.version = 0;
    return this;
  }

  public boolean hasHeader()
  {
    return this.hasHeader;
  }

  public Header getHeader()
  {
    return this.header;
  }

  public Response setHeader(Header value)
  {
    if (value == null)
      throw new NullPointerException();
    this.hasHeader = true;
    this.header = value;
    return this;
  }

  public Response clearHeader()
  {
    this.hasHeader = false;
    this.header = null;
    return this;
  }

  public boolean hasPosition()
  {
    return this.hasPosition;
  }

  public NestedMessage getPosition()
  {
    return this.position;
  }

  public Response setPosition(NestedMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    this.hasPosition = true;
    this.position = value;
    return this;
  }

  public Response clearPosition()
  {
    this.hasPosition = false;
    this.position = null;
    return this;
  }

  public boolean hasDetail()
  {
    return this.hasDetail;
  }

  public Detail getDetail()
  {
    return this.detail;
  }

  public Response setDetail(Detail value)
  {
    if (value == null)
      throw new NullPointerException();
    this.hasDetail = true;
    this.detail = value;
    return this;
  }

  public Response clearDetail()
  {
    this.hasDetail = false;
    this.detail = null;
    return this;
  }

  public boolean hasExtra()
  {
    return this.hasExtra;
  }

  public ConnectionInfo getExtra()
  {
    return this.extra;
  }

  public Response setExtra(ConnectionInfo value)
  {
    if (value == null)
      throw new NullPointerException();
    this.hasExtra = true;
    this.extra = value;
    return this;
  }

  public Response clearExtra()
  {
    this.hasExtra = false;
    this.extra = null;
    return this;
  }

  public boolean hasInfo()
  {
    return this.hasInfo;
  }

  public Info getInfo()
  {
    return this.info;
  }

  public Response setInfo(Info value)
  {
    if (value == null)
      throw new NullPointerException();
    this.hasInfo = true;
    this.info = value;
    return this;
  }

  public Response clearInfo()
  {
    this.hasInfo = false;
    this.info = null;
    return this;
  }

  public boolean hasStatus()
  {
    return this.hasStatus;
  }

  public Status getStatus()
  {
    return this.status;
  }

  public Response setStatus(Status value)
  {
    if (value == null)
      throw new NullPointerException();
    this.hasStatus = true;
    this.status = value;
    return this;
  }

  public Response clearStatus()
  {
    this.hasStatus = false;
    this.status = null;
    return this;
  }

  public boolean hasSummary()
  {
    return this.hasSummary;
  }

  public Summary getSummary()
  {
    return this.summary;
  }

  public Response setSummary(Summary value)
  {
    if (value == null)
      throw new NullPointerException();
    this.hasSummary = true;
    this.summary = value;
    return this;
  }

  public Response clearSummary()
  {
    this.hasSummary = false;
    this.summary = null;
    return this;
  }

  public com.b.b.a.a_2 getPayload()
  {
    return this.payload;
  }

  public boolean hasPayload()
  {
    return this.hasPayload;
  }

  public Response setPayload(com.b.b.a.a_2 value)
  {
    this.hasPayload = true;
    this.payload = value;
    return this;
  }

  public Response clearPayload()
  {
    this.hasPayload = false;
    this.payload = com.b.b.a.a_2.a;
    return this;
  }

  /**
   * Returns the field's own list, so changes made through it change this message.
   */
  public List<Chunk> getEntriesList()
  {
    return this.entries;
  }

  public int getEntriesCount()
  {
    return this.entries.size();
  }

  public Chunk getEntry(int index)
  {
    return this.entries.get(index);
  }

  public Response setEntry(int index, Chunk value)
  {
    if (value == null)
      throw new NullPointerException();
    this.entries.set(index, value);
    return this;
  }

  public Response addEntry(Chunk value)
  {
    if (value == null)
      throw new NullPointerException();
    if (this.entries.isEmpty())
      this.entries = new ArrayList<>();
    this.entries.add(value);
    return this;
  }

  public Response clearEntries()
  {
    this.entries = Collections.emptyList();
    return this;
  }

  public final Response clear()
  {
    clearId();
    clearVersion();
    clearHeader();
    clearPosition();
    clearDetail();
    clearExtra();
    clearInfo();
    clearStatus();
    clearSummary();
    clearPayload();
    clearEntries();
    this.cachedSize = -1;
    return this;
  }

  /**
   * Both id and version must be present. Every nested message present, and every entry, must also
   * report initialized. Payload is raw bytes and is not checked.
   */
  public final boolean isInitialized()
  {
    if (!this.hasId)
      return false;
    if (!this.hasVersion)
      return false;
    if ((hasHeader()) && (!getHeader().isInitialized()))
      return false;
    if ((hasPosition()) && (!getPosition().isInitialized()))
      return false;
    if ((hasDetail()) && (!getDetail().isInitialized()))
      return false;
    if ((hasExtra()) && (!getExtra().isInitialized()))
      return false;
    if ((hasInfo()) && (!getInfo().isInitialized()))
      return false;
    if ((hasStatus()) && (!getStatus().isInitialized()))
      return false;
    if ((hasSummary()) && (!getSummary().isInitialized()))
      return false;
    Iterator<Chunk> entryIterator = getEntriesList().iterator();
    while (entryIterator.hasNext())
      if (!entryIterator.next().isInitialized())
        return false;
    return true;
  }

  @Override
  public void a(com.b.b.a.c_2 output) throws IOException
  {
    // Written in ascending field number. id and version use different write, size and read calls,
    // so keep each field's calls in a(), b() and mergeFrom paired when changing its type.
    if (hasId())
      output.a(1, getId());
    if (hasVersion())
      output.c(2, getVersion());
    if (hasHeader())
      output.b(4, getHeader());
    if (hasPosition())
      output.b(5, getPosition());
    if (hasDetail())
      output.b(6, getDetail());
    if (hasExtra())
      output.b(13, getExtra());
    if (hasInfo())
      output.b(16, getInfo());
    if (hasStatus())
      output.b(17, getStatus());
    if (hasSummary())
      output.b(18, getSummary());
    if (hasPayload())
      output.a(100, getPayload());
    Iterator entryIterator = getEntriesList().iterator();
    while (entryIterator.hasNext())
      output.b(200, (Chunk)entryIterator.next());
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
    // Must add up exactly the fields that a() writes, in the same order.
    int i = 0;
    if (hasId())
      i = 0 + com.b.b.a.c_2.g(1, getId());
    if (hasVersion())
      i += com.b.b.a.c_2.i(2, getVersion());
    if (hasHeader())
      i += com.b.b.a.c_2.d(4, getHeader());
    if (hasPosition())
      i += com.b.b.a.c_2.d(5, getPosition());
    if (hasDetail())
      i += com.b.b.a.c_2.d(6, getDetail());
    if (hasExtra())
      i += com.b.b.a.c_2.d(13, getExtra());
    if (hasInfo())
      i += com.b.b.a.c_2.d(16, getInfo());
    if (hasStatus())
      i += com.b.b.a.c_2.d(17, getStatus());
    if (hasSummary())
      i += com.b.b.a.c_2.d(18, getSummary());
    if (hasPayload())
      i += com.b.b.a.c_2.b(100, getPayload());
    Iterator entryIterator = getEntriesList().iterator();
    while (entryIterator.hasNext())
      i += com.b.b.a.c_2.d(200, (Chunk)entryIterator.next());
    this.cachedSize = i;
    return i;
  }

  // reads tags until the end of input (tag 0) or an unknown field that cannot be skipped
  public Response mergeFrom(com.b.b.a.b_2 input)
  {
    while (true)
    {
      // Tags are field number * 8 + wire type. From field 16 upward they exceed 127 and take two
      // varint bytes: info is 16*8+2 = 130, payload is 100*8+2 = 802 and entries is 200*8+2 =
      // 1602.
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
        setId(input.g());
        break;
      case 16:
        setVersion(input.m());
        break;
      case 34:
        // A new Header replaces any earlier one, so a repeated field 4 keeps only the last.
        Header headerMessage = new Header();
        input.a(headerMessage);
        setHeader(headerMessage);
        break;
      case 42:
        NestedMessage positionMessage = new NestedMessage();
        input.a(positionMessage);
        setPosition(positionMessage);
        break;
      case 50:
        Detail detailMessage = new Detail();
        input.a(detailMessage);
        setDetail(detailMessage);
        break;
      case 106:
        ConnectionInfo extraMessage = new ConnectionInfo();
        input.a(extraMessage);
        setExtra(extraMessage);
        break;
      case 130:
        Info infoMessage = new Info();
        input.a(infoMessage);
        setInfo(infoMessage);
        break;
      case 138:
        Status statusMessage = new Status();
        input.a(statusMessage);
        setStatus(statusMessage);
        break;
      case 146:
        Summary summaryMessage = new Summary();
        input.a(summaryMessage);
        setSummary(summaryMessage);
        break;
      case 802:
        setPayload(input.l());
        break;
      // Entries append, so merging into an existing Response extends its list.
      case 1602:
        Chunk entry = new Chunk();
        input.a(entry);
        addEntry(entry);
      }
    }
  }

  /**
   * Always starts from a new instance, so no earlier state is merged in.
   */
  public static Response parseFrom(byte[] data)
  {
    return (Response)new Response().a(data);
  }

  public static Response parseFrom(com.b.b.a.b_2 input)
  {
    return new Response().mergeFrom(input);
  }
}
