/*
 * Turns playback, queue and audio-effect calls into synchronous binder transactions on one remote
 * binder, and turns the replies back into Java values. A call obtains a request parcel and a reply
 * parcel. It writes the interface descriptor and then its arguments in a fixed order, transacts
 * with a fixed integer code, lets readException rethrow whatever the remote side reported, reads
 * the typed result, and recycles both parcels. The only state is the binder passed to the
 * constructor, which is assigned nowhere else. Codes, argument order and value types must match
 * what the remote side reads, because nothing here detects a mismatch. isPlaying, isEffectsEnabled
 * and hasTrack turn every failure into false instead of throwing, while setShuffleMode,
 * setSleepTimer and cancelSleepTimer build their calls through the request and send helpers at the
 * end.
 */
package org.norbefen.walk.music.receiver;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side binder proxy that forwards playback calls to the remote playback service.
 */
class MediaPlaybackServiceProxy implements IPlaybackService
{
    /**
     * Every transaction in this class goes through this binder. The constructor does not reject
     * null; a null binder shows up as a NullPointerException on the first transact, which the
     * three boolean queries catch and report as false.
     */
    private IBinder remote;

    /**
     * No transaction happens here, so a dead or wrong binder is only noticed on the first call.
     */
    MediaPlaybackServiceProxy (IBinder remote)
    {
        this.remote = remote;
    }

    /**
     * Returns the wrapped binder itself rather than a new object, so code holding the proxy and
     * code holding the binder reach the same remote object.
     */
    @Override
    public IBinder asBinder ()
    {
        return remote;
    }

    /**
     * The first call and the template for most calls below. The data parcel carries the descriptor
     * plus arguments, and the reply parcel carries an exception header plus any result. Here only
     * the path string is sent; a null path is written as a null string marker, and what happens
     * then is up to the remote side.
     */
    @Override
    public void openFile (String path)
    throws RemoteException
    {
        // Parcels come from a shared pool, which is why both go back through recycle in the
        // finally block; skipping that keeps them out of the pool without any visible failure.
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            // writeInterfaceToken pairs with enforceInterface on the receiving side, which reads
            // the descriptor before any argument, so it has to be written first.
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            p1.writeString (path);
            // Flags 0 makes this a two-way call: the calling thread blocks until the service has
            // filled the reply. A dead remote process surfaces here as a RemoteException.
            remote.transact (1, p1, p2, 0);
            // The reply starts with an exception header. readException consumes it and rethrows
            // what the service reported, so it must run before any result is read, even for calls
            // like this one that return nothing.
            p2.readException ();
        }
        finally
        {
            // Runs on success and on exception alike: the reply is recycled first, then the
            // request, and neither is touched afterwards.
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void enqueue (long [] list, int action)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // writeLongArray writes the length followed by the elements, so {7, 9} becomes 2, 7,
            // 9, and a null array becomes a length of -1; the receiver can therefore tell null
            // from empty.
            p1.writeLongArray (list);
            // action follows the array and is passed through unchanged; its meaning is decided by
            // the service.
            p1.writeInt (action);
            remote.transact (2, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public int getRepeatMode ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (3, p1, p2, 0);
            p2.readException ();
            // The value is returned from inside the try here. Java evaluates readInt before the
            // finally block recycles the reply, so the result is already in hand when the parcels
            // go back to the pool.
            return p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public int findIndex (int id, int type)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // id and type are both ints, so writing them in the other order would still transact
            // and read without error but send the service swapped values; keep this order in step
            // with the receiver.
            p1.writeInt (id);
            p1.writeInt (type);
            remote.transact (26, p1, p2, 0);
            p2.readException ();
            return p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public long seek (long position)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        // res is declared outside the try so it can be returned after the finally block has
        // recycled both parcels.
        long res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            p1.writeLong (position);
            remote.transact (12, p1, p2, 0);
            p2.readException ();
            // The long must be read before recycling, because a recycled parcel no longer holds
            // the reply. readLong has to match the writer: reading an int where the service wrote
            // a long shifts the read position and yields a wrong number without an error.
            res = p2.readLong ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public void playAt (int pos)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // The index goes as one int; nothing but the exception header comes back.
            p1.writeInt (pos);
            remote.transact (21, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void moveQueueItem (int from, int to)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // from is written before to. Both are ints, so reversing them would move the item the
            // other way with no error raised here.
            p1.writeInt (from);
            p1.writeInt (to);
            remote.transact (20, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void setBandLevel (int band, int level)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Band first, then level, in the order the receiver reads them; this side checks
            // neither value against any range.
            p1.writeInt (band);
            p1.writeInt (level);
            remote.transact (37, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void setLoudnessAndReverb (int loudness, int reverbLevel)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Both settings travel in one transaction, with loudness first and reverbLevel second.
            p1.writeInt (loudness);
            p1.writeInt (reverbLevel);
            remote.transact (44, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public String getPath ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        String res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (22, p1, p2, 0);
            p2.readException ();
            // readString gives null if the service wrote a null string, so callers should expect a
            // null path.
            res = p2.readString ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public String getTitle ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        String res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (13, p1, p2, 0);
            p2.readException ();
            // Copied out as a String before the finally block recycles the reply.
            res = p2.readString ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public String getArtistName ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        String res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (16, p1, p2, 0);
            p2.readException ();
            // Same shape as getTitle with its own code; a null string from the service reaches the
            // caller as null.
            res = p2.readString ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public long getDuration ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        long res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (10, p1, p2, 0);
            p2.readException ();
            // A long is read here; a service that replies with an int would make this value wrong.
            res = p2.readLong ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public long getPosition ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        long res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (11, p1, p2, 0);
            p2.readException ();
            // Read as a long, matching the width of the value seek sends.
            res = p2.readLong ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public long getCurrentAlbumId ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        long res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (15, p1, p2, 0);
            p2.readException ();
            // The album id comes back as a long, like the other ids in this class.
            res = p2.readLong ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getShuffleMode ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (25, p1, p2, 0);
            p2.readException ();
            // An int mode is read; setShuffleMode at the end of the class sends an int mode
            // through the helper path.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getRepeat ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (29, p1, p2, 0);
            p2.readException ();
            // One int after the exception header, and no arguments are sent.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getError ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (30, p1, p2, 0);
            p2.readException ();
            // Returned as the raw int the service reports; no decoding is done on this side.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getAudioSessionId ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (31, p1, p2, 0);
            p2.readException ();
            // The int is passed back unchanged.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getMinBandLevel ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (32, p1, p2, 0);
            p2.readException ();
            // Arguments none, result one int; the caller gets whatever the service reports.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getMaxBandLevel ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (33, p1, p2, 0);
            p2.readException ();
            // Same shape as getMinBandLevel, but with its own code.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getBassStrength ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (39, p1, p2, 0);
            p2.readException ();
            // Read as an int; setBassStrength sends the same width.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getReverbPreset ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (41, p1, p2, 0);
            p2.readException ();
            // setReverbPreset sends an int of the same width, so a value read here can be written
            // back unchanged.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public void insertQueue (long [] list, int position)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Same array encoding as enqueue: length, elements, or -1 for null; position follows
            // the array.
            p1.writeLongArray (list);
            p1.writeInt (position);
            remote.transact (18, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public int countTracks (long id)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Takes a long id but reads back an int count, so the two values travel with different
            // widths.
            p1.writeLong (id);
            remote.transact (27, p1, p2, 0);
            p2.readException ();
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public void setRepeatMode (int mode)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // One int, and no result besides the exception header.
            p1.writeInt (mode);
            remote.transact (24, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public int getBandLevel (int band)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // The band goes out as an int and the level comes back as an int, on two separate
            // parcels.
            p1.writeInt (band);
            remote.transact (34, p1, p2, 0);
            p2.readException ();
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public void stopPlayback ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Descriptor only; the reply is checked for a remote exception and otherwise ignored.
            remote.transact (5, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void setRepeat (int mode)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Sends the mode as one int under its own code.
            p1.writeInt (mode);
            remote.transact (28, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public int getReverbLevel ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (45, p1, p2, 0);
            p2.readException ();
            // Takes no argument and reads one int.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getLoudness ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (46, p1, p2, 0);
            p2.readException ();
            // Read after readException, like every result in this class.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public void seekTo (long pos)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            p1.writeLong (pos);
            // The position goes over the wire as a long.
            remote.transact (56, p1, p2, 0);
            // Unlike seek, which reads a long back, this call reads only the exception header.
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public String getAlbumName ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        String res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (14, p1, p2, 0);
            p2.readException ();
            // A null string from the service comes back as null.
            res = p2.readString ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public void setBalance (int balance)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // One int; this side applies no limits.
            p1.writeInt (balance);
            remote.transact (35, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void setVirtualizerStrength (int strength)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // The strength is sent as an int, the same width getVirtualizerStrength reads back.
            p1.writeInt (strength);
            remote.transact (38, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public long getCurrentTrackId ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        long res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (17, p1, p2, 0);
            p2.readException ();
            // Read as a long under its own code, separate from getTrackId and getAudioId.
            res = p2.readLong ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public long [] getQueueIds ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        long [] res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (19, p1, p2, 0);
            p2.readException ();
            // createLongArray allocates a fresh array from the length prefix and returns null when
            // the service wrote -1. An absent queue therefore reaches the caller as null and an
            // empty one as a zero-length array.
            res = p2.createLongArray ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public void pausePlayback ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Descriptor only, under its own code, distinct from pause.
            remote.transact (6, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void setReverbPreset (int preset)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // The preset travels as a plain int.
            p1.writeInt (preset);
            remote.transact (40, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    /**
     * Any failure of the remote call is reported as false.
     */
    @Override
    public boolean isPlaying ()
    {
        // There is no throws clause, so a RemoteException from transact cannot leave this method.
        // The Throwable catch below also absorbs runtime exceptions rethrown by readException and
        // the NullPointerException a null binder causes.
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        boolean res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (4, p1, p2, 0);
            p2.readException ();
            // Booleans travel as ints: 1 gives true, 0 gives false, and any other nonzero value,
            // such as 2, also gives true.
            res = 0 != p2.readInt ();
            // Recycling happens inside the try rather than in a finally block, so the catch branch
            // repeats it for the failure path.
            p2.recycle ();
            p1.recycle ();
        }
        catch (Throwable e)
        {
            // Reached on a failure at any step above. Both parcels go back to the pool and the
            // answer becomes false, so a caller cannot tell a stopped player from an unreachable
            // service.
            p2.recycle ();
            p1.recycle ();
            res = false;
        }
        return res;
    }

    @Override
    public void setReverbEnabled (boolean enabled)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Sent as 1 or 0 because the receiver reads an int; isEffectsEnabled decodes its reply
            // the same way, treating nonzero as true.
            p1.writeInt (enabled ? 1 : 0);
            remote.transact (47, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void setBassStrength (int strength)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // The strength is one int, with no range check on this side.
            p1.writeInt (strength);
            remote.transact (52, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    /**
     * Any failure of the remote call is reported as false.
     */
    @Override
    public boolean isEffectsEnabled ()
    {
        // Same failure handling as isPlaying: transact, readException and readInt all sit inside
        // the catch, so the caller sees true only when the reply is nonzero.
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        boolean res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (50, p1, p2, 0);
            p2.readException ();
            res = 0 != p2.readInt ();
            p2.recycle ();
            p1.recycle ();
        }
        catch (Throwable e)
        {
            p2.recycle ();
            p1.recycle ();
            res = false;
        }
        return res;
    }

    @Override
    public void setEffectsEnabled (boolean enabled)
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Encoded as 1 or 0, like setReverbEnabled.
            p1.writeInt (enabled ? 1 : 0);
            // Only the exception header is read back.
            remote.transact (49, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void play ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // No arguments and no result: only the descriptor is sent and only the exception
            // header is read.
            remote.transact (7, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void stop ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Same shape as play, under its own code, separate from stopPlayback.
            remote.transact (36, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void pause ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Same shape as play; this code is separate from the one pausePlayback uses.
            remote.transact (48, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void clearQueue ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Descriptor only, and the reply carries just the exception header.
            remote.transact (53, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void prev ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // A command with no arguments; failures surface as RemoteException or as the exception
            // readException rethrows.
            remote.transact (8, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void skip ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Same shape as prev, with its own code.
            remote.transact (9, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public void next ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // Same shape as prev, with its own code.
            remote.transact (57, p1, p2, 0);
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }

    @Override
    public long getAudioId ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        long res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (23, p1, p2, 0);
            p2.readException ();
            // The id comes back as a long.
            res = p2.readLong ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public long getTrackId ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        long res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (42, p1, p2, 0);
            p2.readException ();
            // The id is read as a long, like getCurrentTrackId but under a separate code.
            res = p2.readLong ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public long getQueuePosition ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        long res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (43, p1, p2, 0);
            p2.readException ();
            // The position is read as a long, even though playAt sends an index as an int.
            res = p2.readLong ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public String [] getBandNames ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        String [] res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (55, p1, p2, 0);
            p2.readException ();
            // createStringArray reads a length, then that many strings, and returns null for a
            // length of -1.
            res = p2.createStringArray ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    @Override
    public int getVirtualizerStrength ()
    throws RemoteException
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        int res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            remote.transact (51, p1, p2, 0);
            p2.readException ();
            // Read as an int, the width setVirtualizerStrength writes.
            res = p2.readInt ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
        return res;
    }

    /**
     * Any failure of the remote call is reported as false.
     */
    @Override
    public boolean hasTrack (long playlistId)
    {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        boolean res;
        try
        {
            p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
            // The playlist id is sent as a long.
            p1.writeLong (playlistId);
            remote.transact (54, p1, p2, 0);
            p2.readException ();
            // A nonzero reply, for example 1, yields true, and 0 yields false.
            res = 0 != p2.readInt ();
            // As in isPlaying, the success path recycles here and the catch below repeats it for
            // the failure path.
            p2.recycle ();
            p1.recycle ();
        }
        catch (Throwable e)
        {
            p2.recycle ();
            p1.recycle ();
            res = false;
        }
        return res;
    }

    @Override
    public void setShuffleMode (int mode)
    throws RemoteException
    {
        // request has already written the descriptor, so only the mode is appended. send takes
        // over the parcel and recycles it, so p1 must not be used after that call.
        Parcel p1 = request ();
        p1.writeInt (mode);
        send (58, p1);
    }

    @Override
    public void setSleepTimer (long ms)
    throws RemoteException
    {
        Parcel p1 = request ();
        // The duration goes as a long, so a value past the int range, such as 3,000,000,000,
        // arrives intact.
        p1.writeLong (ms);
        send (59, p1);
    }

    @Override
    public void cancelSleepTimer ()
    throws RemoteException
    {
        // With no arguments, the parcel from request goes straight to send, which recycles it.
        send (60, request ());
    }

    private Parcel request ()
    {
        // The caller owns this pooled parcel until it passes it to send, and it appends its
        // arguments after the descriptor written next.
        Parcel p1 = Parcel.obtain();
        p1.writeInterfaceToken ("org.norbefen.walk.music.IMediaPlaybackService");
        return p1;
    }

    /**
     * Sends a call that has no result, then recycles both parcels.
     */
    private void send (int code, Parcel p1)
    throws RemoteException
    {
        // Only the reply parcel is obtained here; the request arrives already filled. Because the
        // finally block recycles p1 as well, a failing transact still returns the request to the
        // pool.
        Parcel p2 = Parcel.obtain();
        try
        {
            remote.transact (code, p1, p2, 0);
            // The reply is used only for its exception header, so this helper fits calls that
            // return nothing.
            p2.readException ();
        }
        finally
        {
            p2.recycle ();
            p1.recycle ();
        }
    }
}
