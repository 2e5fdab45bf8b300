package com.bralefen.comm.message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Message with thirteen fields. Fields 1–7, 11 and 13 are single values guarded by has-flags, and
 * 8, 9, 10 and 12 are repeated lists. Only field 1 (key) is required by isInitialized.
 */
public final class ChatPacket extends com.b.b.a.f_2
{
  public static final int KEY_FIELD = 1;
  public static final int PEER_FIELD = 2;
  public static final int NAME_FIELD = 3;
  public static final int START_TIME_FIELD = 4;
  public static final int END_TIME_FIELD = 5;
  public static final int DURATION_FIELD = 6;
  public static final int TAG_FIELD = 7;
  public static final int ITEMS_FIELD = 8;
  public static final int MEMBERS_FIELD = 9;
  public static final int BLOBS_FIELD = 10;
  public static final int LABEL_FIELD = 11;
  public static final int ROOMS_FIELD = 12;
  public static final int PAYLOAD_FIELD = 13;
  /**
   * A has-flag, not the stored value, decides whether a field is written and counted. A field set
   * to its default value is still sent once its setter has run.
   */
  private boolean hasLabel;
  private boolean hasPayload;
  private boolean hasKey;
  private boolean hasPeer;
  private boolean hasName;
  private boolean hasStartTime;
  private boolean hasEndTime;
  private boolean hasDuration;
  private boolean hasTag;
  private com.b.b.a.a_2 key = com.b.b.a.a_2.a;
  private BatchMessage peer = null;
  private String name = "";
  private long startTime = 0L;
  private long endTime = 0L;
  private long duration = 0L;
  private String tag = "";
  /**
   * Lists start as the shared immutable empty list and become an ArrayList on the first add. Until
   * then setItem, setMember, setBlob and setRoom throw, and their index must always lie within the
   * current size.
   */
  private List<StringPayload> items = Collections.emptyList();
  private List<BatchMessage> members = Collections.emptyList();
  private List<com.b.b.a.a_2> blobs = Collections.emptyList();
  private String label = "";
  private List<BatchMessage> rooms = Collections.emptyList();
  private com.b.b.a.a_2 payload = com.b.b.a.a_2.a;
  /**
   * -1 means not yet computed. Only b() stores a size here, and clear() resets it.
   */
  private int cachedSize = -1;

  @Override
  public com.b.b.a.f_2 a(com.b.b.a.b_2 input)
  {
    return mergeFrom(input);
  }

  public com.b.b.a.a_2 getKey()
  {
    return this.key;
  }

  public boolean hasKey()
  {
    return this.hasKey;
  }

  public ChatPacket setKey(com.b.b.a.a_2 value)
  {
    this.hasKey = true;
    this.key = value;
    return this;
  }

  public ChatPacket clearKey()
  {
    this.hasKey = false;
    this.key = com.b.b.a.a_2.a;
    return this;
  }

  public boolean hasPeer()
  {
    return this.hasPeer;
  }

  public BatchMessage getPeer()
  {
    return this.peer;
  }

  /**
   * Rejecting null keeps the rule that a true hasPeer() always comes with a non-null peer.
   * isInitialized and the writer dereference it on that basis.
   */
  public ChatPacket setPeer(BatchMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    this.hasPeer = true;
    this.peer = value;
    return this;
  }

  public ChatPacket clearPeer()
  {
    this.hasPeer = false;
    this.peer = null;
    return this;
  }

  public String getName()
  {
    return this.name;
  }

  public boolean hasName()
  {
    return this.hasName;
  }

  public ChatPacket setName(String value)
  {
    this.hasName = true;
    this.name = value;
    return this;
  }

  public ChatPacket clearName()
  {
    this.hasName = false;
    this.name = "";
    return this;
  }

  public long getStartTime()
  {
    return this.startTime;
  }

  public boolean hasStartTime()
  {
    return this.hasStartTime;
  }

  public ChatPacket setStartTime(long value)
  {
    this.hasStartTime = true;
    this.startTime = value;
    return this;
  }

  public ChatPacket clearStartTime()
  {
    this.hasStartTime = false;
    this.startTime = 0L;
    return this;
  }

  public long getEndTime()
  {
    return this.endTime;
  }

  public boolean hasEndTime()
  {
    return this.hasEndTime;
  }

  public ChatPacket setEndTime(long value)
  {
    this.hasEndTime = true;
    this.endTime = value;
    return this;
  }

  public ChatPacket clearEndTime()
  {
    this.hasEndTime = false;
    this.endTime = 0L;
    return this;
  }

  public long getDuration()
  {
    return this.duration;
  }

  public boolean hasDuration()
  {
    return this.hasDuration;
  }

  public ChatPacket setDuration(long value)
  {
    this.hasDuration = true;
    this.duration = value;
    return this;
  }

  public ChatPacket clearDuration()
  {
    this.hasDuration = false;
    this.duration = 0L;
    return this;
  }

  public String getTag()
  {
    return this.tag;
  }

  public boolean hasTag()
  {
    return this.hasTag;
  }

  public ChatPacket setTag(String value)
  {
    this.hasTag = true;
    this.tag = value;
    return this;
  }

  public ChatPacket clearTag()
  {
    this.hasTag = false;
    this.tag = "";
    return this;
  }

  /**
   * Returns the field's own list, so changes made through it change this message. After clearItems
   * it is the immutable empty list again.
   */
  public List<StringPayload> getItemsList()
  {
    return this.items;
  }

  public int getItemsCount()
  {
    return this.items.size();
  }

  public StringPayload getItem(int index)
  {
    return this.items.get(index);
  }

  public ChatPacket setItem(int index, StringPayload value)
  {
    if (value == null)
      throw new NullPointerException();
    this.items.set(index, value);
    return this;
  }

  public ChatPacket addItem(StringPayload value)
  {
    if (value == null)
      throw new NullPointerException();
    // This check also catches an ArrayList the caller emptied through getItemsList. That list is
    // replaced, not reused.
    if (this.items.isEmpty())
      this.items = new ArrayList<>();
    this.items.add(value);
    return this;
  }

  public ChatPacket clearItems()
  {
    this.items = Collections.emptyList();
    return this;
  }

  public List<BatchMessage> getMembersList()
  {
    return this.members;
  }

  public int getMembersCount()
  {
    return this.members.size();
  }

  public BatchMessage getMember(int index)
  {
    return this.members.get(index);
  }

  public ChatPacket setMember(int index, BatchMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    this.members.set(index, value);
    return this;
  }

  public ChatPacket addMember(BatchMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    if (this.members.isEmpty())
      this.members = new ArrayList<>();
    this.members.add(value);
    return this;
  }

  public ChatPacket clearMembers()
  {
    this.members = Collections.emptyList();
    return this;
  }

  public List<com.b.b.a.a_2> getBlobsList()
  {
    return this.blobs;
  }

  public int getBlobsCount()
  {
    return this.blobs.size();
  }

  public com.b.b.a.a_2 getBlob(int index)
  {
    return this.blobs.get(index);
  }

  public ChatPacket setBlob(int index, com.b.b.a.a_2 value)
  {
    if (value == null)
      throw new NullPointerException();
    this.blobs.set(index, value);
    return this;
  }

  public ChatPacket addBlob(com.b.b.a.a_2 value)
  {
    if (value == null)
      throw new NullPointerException();
    if (this.blobs.isEmpty())
      this.blobs = new ArrayList<>();
    this.blobs.add(value);
    return this;
  }

  public ChatPacket clearBlobs()
  {
    this.blobs = Collections.emptyList();
    return this;
  }

  public String getLabel()
  {
    return this.label;
  }

  public boolean hasLabel()
  {
    return this.hasLabel;
  }

  public ChatPacket setLabel(String value)
  {
    this.hasLabel = true;
    this.label = value;
    return this;
  }

  public ChatPacket clearLabel()
  {
    this.hasLabel = false;
    this.label = "";
    return this;
  }

  public List<BatchMessage> getRoomsList()
  {
    return this.rooms;
  }

  public int getRoomsCount()
  {
    return this.rooms.size();
  }

  public BatchMessage getRoom(int index)
  {
    return this.rooms.get(index);
  }

  public ChatPacket setRoom(int index, BatchMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    this.rooms.set(index, value);
    return this;
  }

  public ChatPacket addRoom(BatchMessage value)
  {
    if (value == null)
      throw new NullPointerException();
    if (this.rooms.isEmpty())
      this.rooms = new ArrayList<>();
    this.rooms.add(value);
    return this;
  }

  public ChatPacket clearRooms()
  {
    this.rooms = Collections.emptyList();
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

  public ChatPacket setPayload(com.b.b.a.a_2 value)
  {
    this.hasPayload = true;
    this.payload = value;
    return this;
  }

  public ChatPacket clearPayload()
  {
    this.hasPayload = false;
    this.payload = com.b.b.a.a_2.a;
    return this;
  }

  /**
   * Resets cachedSize as well, so the next a() recomputes from the cleared fields.
   */
  public final ChatPacket clear()
  {
    clearKey();
    clearPeer();
    clearName();
    clearStartTime();
    clearEndTime();
    clearDuration();
    clearTag();
    clearItems();
    clearMembers();
    clearBlobs();
    clearLabel();
    clearRooms();
    clearPayload();
    this.cachedSize = -1;
    return this;
  }

  /**
   * Key is the only required field. Every nested message present, whether single or in a list,
   * must also be initialized. Blobs and scalar fields have nothing to check.
   */
  public final boolean isInitialized()
  {
    if (!this.hasKey)
      return false;
    if ((hasPeer()) && (!getPeer().isInitialized()))
      return false;
    Iterator<StringPayload> itemIterator = getItemsList().iterator();
    while (itemIterator.hasNext())
      if (!itemIterator.next().isInitialized())
        return false;
    Iterator<BatchMessage> memberIterator = getMembersList().iterator();
    while (memberIterator.hasNext())
      if (!memberIterator.next().isInitialized())
        return false;
    Iterator<BatchMessage> roomIterator = getRoomsList().iterator();
    while (roomIterator.hasNext())
      if (!roomIterator.next().isInitialized())
        return false;
    return true;
  }

  @Override
  public void a(com.b.b.a.c_2 output)
    throws IOException
  {
    // Fields are written in ascending field number. b() sums the same fields in the same order, so
    // the size it reports matches the bytes written here.
    if (hasKey())
      output.a(1, getKey());
    if (hasPeer())
      output.b(2, getPeer());
    if (hasName())
      output.a(3, getName());
    if (hasStartTime())
      output.a(4, getStartTime());
    if (hasEndTime())
      output.a(5, getEndTime());
    if (hasDuration())
      output.a(6, getDuration());
    if (hasTag())
      output.a(7, getTag());
    Iterator itemIterator = getItemsList().iterator();
    while (itemIterator.hasNext())
      output.b(8, (StringPayload)itemIterator.next());
    Iterator memberIterator = getMembersList().iterator();
    while (memberIterator.hasNext())
      output.b(9, (BatchMessage)memberIterator.next());
    Iterator blobIterator = getBlobsList().iterator();
    while (blobIterator.hasNext())
      output.a(10, (com.b.b.a.a_2)blobIterator.next());
    if (hasLabel())
      output.a(11, getLabel());
    Iterator roomIterator = getRoomsList().iterator();
    while (roomIterator.hasNext())
      output.b(12, (BatchMessage)roomIterator.next());
    if (hasPayload())
      output.a(13, getPayload());
  }

  /**
   * Computes the size only while cachedSize is negative and then returns the stored value. b()
   * always recomputes and refreshes the cache.
   */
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
    if (hasKey())
      i = 0 + com.b.b.a.c_2.b(1, getKey());
    if (hasPeer())
      i += com.b.b.a.c_2.d(2, getPeer());
    if (hasName())
      i += com.b.b.a.c_2.b(3, getName());
    if (hasStartTime())
      i += com.b.b.a.c_2.f(4, getStartTime());
    if (hasEndTime())
      i += com.b.b.a.c_2.f(5, getEndTime());
    if (hasDuration())
      i += com.b.b.a.c_2.f(6, getDuration());
    if (hasTag())
      i += com.b.b.a.c_2.b(7, getTag());
    Iterator itemIterator = getItemsList().iterator();
    while (itemIterator.hasNext())
      i += com.b.b.a.c_2.d(8, (StringPayload)itemIterator.next());
    Iterator memberIterator = getMembersList().iterator();
    while (memberIterator.hasNext())
      i += com.b.b.a.c_2.d(9, (BatchMessage)memberIterator.next());
    // Blob sizes here leave out the tag. Field 10's tag is 10*8+2 = 82, below 128, so it takes
    // exactly one varint byte.
    Iterator blobIterator = getBlobsList().iterator();
    while (blobIterator.hasNext())
      i += com.b.b.a.c_2.b((com.b.b.a.a_2)blobIterator.next());
    // one tag byte per repeated blob
    int j = i + getBlobsList().size() * 1;
    if (hasLabel())
      j += com.b.b.a.c_2.b(11, getLabel());
    Iterator roomIterator = getRoomsList().iterator();
    while (roomIterator.hasNext())
      j += com.b.b.a.c_2.d(12, (BatchMessage)roomIterator.next());
    if (hasPayload())
      j += com.b.b.a.c_2.b(13, getPayload());
    this.cachedSize = j;
    return j;
  }

  // reads tags until the end of input (tag 0) or an unknown field that cannot be skipped
  public ChatPacket mergeFrom(com.b.b.a.b_2 input)
  {
    while (true)
    {
      // Case values are tags, equal to field number * 8 + wire type, with 2 for length-delimited
      // values and 0 for varints. For example, key is 1*8+2 = 10, startTime is 4*8+0 = 32 and
      // payload is 13*8+2 = 106.
      int i = input.a();
      switch (i)
      {
      default:
        if (!a(input, i))
          return this;
        break;
      case 0:
        return this;
      case 10:
        setKey(input.l());
        break;
      case 18:
        // A fresh BatchMessage is filled and then replaces any earlier peer. If field 2 repeats,
        // only the last one is kept and nothing is merged.
        BatchMessage peerMessage = new BatchMessage();
        input.a(peerMessage);
        setPeer(peerMessage);
        break;
      case 26:
        setName(input.k());
        break;
      case 32:
        setStartTime(input.e());
        break;
      case 40:
        setEndTime(input.e());
        break;
      case 48:
        setDuration(input.e());
        break;
      case 58:
        setTag(input.k());
        break;
      // Repeated fields append. Merging into a message that already holds items adds to them
      // rather than replacing them.
      case 66:
        StringPayload item = new StringPayload();
        input.a(item);
        addItem(item);
        break;
      case 74:
        BatchMessage member = new BatchMessage();
        input.a(member);
        addMember(member);
        break;
      case 82:
        addBlob(input.l());
        break;
      case 90:
        setLabel(input.k());
        break;
      case 98:
        BatchMessage room = new BatchMessage();
        input.a(room);
        addRoom(room);
        break;
      case 106:
        // Last case; control falls out of the switch and the loop reads the next tag.
        setPayload(input.l());
      }
    }
  }

  /**
   * Always starts from a new instance, so no earlier state is merged in.
   */
  public static ChatPacket parseFrom(byte[] data)
  {
    return (ChatPacket)new ChatPacket().a(data);
  }

  public static ChatPacket parseFrom(com.b.b.a.b_2 input)
  {
    return new ChatPacket().mergeFrom(input);
  }
}
