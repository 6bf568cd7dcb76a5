/*
 * Receives playback-control calls over Android Binder and routes each one to an IPlaybackService
 * method that a subclass implements. The constructor registers the object under the descriptor
 * string. Given that same binder in-process, asInterface hands back the object itself, and it
 * wraps any other binder in a MediaPlaybackServiceProxy. On the receiving side, onTransact maps
 * each integer transaction code to one method. It checks the descriptor token, unpacks arguments
 * from the data parcel in the order they were written, calls the method, then writes an
 * exception-free header and any return value into the reply. Codes it does not recognise fall
 * through to Binder's own handling.
 */
package org.norbefen.walk.music.receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Abstract because it only supplies the Binder plumbing. Every service method called from
 * onTransact is left to a concrete subclass, and asBinder is the one interface method given a body
 * here.
 */
public abstract class MediaPlaybackServiceStub extends Binder implements IPlaybackService {

    public MediaPlaybackServiceStub() {
        // Registering this object as the owner of the descriptor is what lets queryLocalInterface
        // find it later. The string must match, character for character, the one used in
        // asInterface, in every enforceInterface check and in the INTERFACE_TRANSACTION reply, or
        // local lookups and token checks stop matching.
        attachInterface(this, "org.norbefen.walk.music.IMediaPlaybackService");
    }

    /**
     * Cast an IBinder object into an org.norbefen.walk.music.IMediaPlaybackService
     * interface, generating a proxy if needed.
     */
    public static IPlaybackService asInterface(IBinder obj) {
        if (obj == null) {
            // A null binder yields null rather than a proxy wrapped around nothing.
            return null;
        }
        // This returns non-null only for a local Binder whose attached descriptor equals this
        // string. For a binder living in another process it returns null, which leads to the proxy
        // branch.
        IInterface iin = obj.queryLocalInterface("org.norbefen.walk.music.IMediaPlaybackService");
        // The instanceof test keeps a local object registered under the same descriptor but of
        // another type from being cast. Such an object is wrapped in a proxy instead of causing a
        // ClassCastException.
        if (((iin == null)) || ((!(iin instanceof IPlaybackService)))) {
            return new MediaPlaybackServiceProxy(obj);
        }
        // Same-process path: calls go straight to the implementation without any parcel
        // marshalling.
        return (IPlaybackService) iin;
    }

    @Override
    public IBinder asBinder() {
        // Returning this means the stub object itself is the binder handed to other processes, and
        // onTransact below receives their calls.
        return this;
    }

    /**
     * Dispatches an incoming transaction code to the matching service method.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each code is the wire contract with the sending side, which must pass the same number
        // for the same method. For example, a transaction with code 10 runs getDuration and sends
        // back one long. Renumbering a case silently routes calls to the wrong method.
        switch (code) {
            case 1: {
                // The caller's data parcel starts with an interface token. enforceInterface
                // consumes it and throws a SecurityException if it names a different descriptor,
                // so it has to run before any argument is read.
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                String _arg0;
                _arg0 = data.readString();
                this.openFile(_arg0);
                // The reply always starts with this no-exception status header. Return values are
                // written only after it, so the reading side must consume the header first.
                reply.writeNoException();
                // Returning true tells the Binder framework the code was handled here.
                return true;
            }
            case 2: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long[] _arg0;
                // createLongArray reads a length and then that many longs; a length of -1 yields
                // null, so enqueue can receive a null array. Example: after the token, a data
                // layout of 3, 5, 6, 7, 1 becomes enqueue([5, 6, 7], 1).
                _arg0 = data.createLongArray();
                int _arg1;
                // The int is read only after the array, matching the order in which it was
                // written. Reading it first would take the array length as this argument.
                _arg1 = data.readInt();
                this.enqueue(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                // Methods without arguments read nothing after the token. The result is written
                // after the header.
                int _result = this.getRepeatMode();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 4: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                boolean _result = this.isPlaying();
                reply.writeNoException();
                // Booleans travel as ints, 1 for true and 0 for false, because the parcel is read
                // back with readInt.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 5: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                this.stopPlayback();
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                this.pausePlayback();
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                this.play();
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                this.prev();
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                this.skip();
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                // Durations and positions are sent as longs and must be read back with readLong,
                // because readInt would consume only half the value.
                long _result = this.getDuration();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 11: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long _result = this.getPosition();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 12: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long _result;
                // seek takes a long and, unlike seekTo under code 56, sends a long result back.
                long _arg0 = data.readLong();
                _result = this.seek(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 13: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                String _result = this.getTitle();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case 14: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                String _result = this.getAlbumName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case 15: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long _result = this.getCurrentAlbumId();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 16: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                String _result = this.getArtistName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case 17: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long _result = this.getCurrentTrackId();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 18: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long[] _arg0;
                // insertQueue uses the same layout as enqueue: a nullable long array followed by
                // one int.
                _arg0 = data.createLongArray();
                int _arg1;
                _arg1 = data.readInt();
                this.insertQueue(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 19: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long[] _result = this.getQueueIds();
                reply.writeNoException();
                // writeLongArray writes a length of -1 for a null array, so a null queue from
                // getQueueIds reaches the caller as null rather than as an empty array.
                reply.writeLongArray(_result);
                return true;
            }
            case 20: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                // The first int read becomes the first parameter. Swapping the two reads would
                // swap the arguments passed to moveQueueItem without any error.
                this.moveQueueItem(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 21: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                // playAt takes a single int and returns nothing, so the reply holds only the
                // header.
                this.playAt(_arg0);
                reply.writeNoException();
                return true;
            }
            case 22: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                String _result = this.getPath();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case 23: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long _result = this.getAudioId();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 24: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                // setRepeatMode and setRepeat under code 28 are separate methods on separate
                // codes. Each is dispatched on its own, with nothing shared between them here.
                this.setRepeatMode(_arg0);
                reply.writeNoException();
                return true;
            }
            case 25: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getShuffleMode();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 26: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result;
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                // findIndex reads two ints in order and sends back an int result.
                _result = this.findIndex(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 27: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result;
                long _arg0;
                _arg0 = data.readLong();
                // The argument is a long but the result is an int, so the two sides use readLong
                // for the argument and readInt for the reply.
                _result = this.countTracks(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 28: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                this.setRepeat(_arg0);
                reply.writeNoException();
                return true;
            }
            case 29: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getRepeat();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 30: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getError();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 31: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getAudioSessionId();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 32: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getMinBandLevel();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 33: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getMaxBandLevel();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 34: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result;
                int _arg0;
                _arg0 = data.readInt();
                // getBandLevel reads an int index and replies with an int. This stub does no range
                // check on the index, so any value reaches the implementation.
                _result = this.getBandLevel(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 35: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                this.setBalance(_arg0);
                reply.writeNoException();
                return true;
            }
            case 36: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                this.stop();
                reply.writeNoException();
                return true;
            }
            case 37: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                // setBandLevel reads its two ints in order, and the first read becomes the first
                // parameter.
                this.setBandLevel(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 38: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                this.setVirtualizerStrength(_arg0);
                reply.writeNoException();
                return true;
            }
            case 39: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getBassStrength();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 40: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                this.setReverbPreset(_arg0);
                reply.writeNoException();
                return true;
            }
            case 41: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getReverbPreset();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 42: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long _result = this.getTrackId();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 43: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long _result = this.getQueuePosition();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 44: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                // setLoudnessAndReverb takes both of its int values from one transaction, so the
                // implementation receives them in a single call.
                this.setLoudnessAndReverb(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 45: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getReverbLevel();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 46: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getLoudness();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 47: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                boolean _arg0;
                // Any non-zero int counts as true here, not just 1. For example, 2 also turns
                // reverb on.
                _arg0 = (0 != data.readInt());
                this.setReverbEnabled(_arg0);
                reply.writeNoException();
                return true;
            }
            case 48: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                this.pause();
                reply.writeNoException();
                return true;
            }
            case 49: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                boolean _arg0;
                // The same nonzero-means-true rule used for setReverbEnabled applies to
                // setEffectsEnabled.
                _arg0 = (0 != data.readInt());
                this.setEffectsEnabled(_arg0);
                reply.writeNoException();
                return true;
            }
            case 50: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                boolean _result = this.isEffectsEnabled();
                reply.writeNoException();
                // As with isPlaying, the boolean from isEffectsEnabled goes back as 1 or 0.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 51: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _result = this.getVirtualizerStrength();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 52: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                int _arg0;
                _arg0 = data.readInt();
                this.setBassStrength(_arg0);
                reply.writeNoException();
                return true;
            }
            case 53: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                this.clearQueue();
                reply.writeNoException();
                return true;
            }
            case 54: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                boolean _result;
                long _arg0;
                _arg0 = data.readLong();
                // hasTrack takes a long and answers with a boolean encoded as the int 1 or 0.
                _result = this.hasTrack(_arg0);
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 55: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                String[] _result = this.getBandNames();
                reply.writeNoException();
                // writeStringArray likewise marks a null array with length -1, so getBandNames
                // may return null across the binder.
                reply.writeStringArray(_result);
                return true;
            }
            case 56: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                long _arg0;
                _arg0 = data.readLong();
                this.seekTo(_arg0);
                reply.writeNoException();
                return true;
            }
            case 57: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                this.next();
                reply.writeNoException();
                return true;
            }
            case 58: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                // Reading inside the call expression has the same effect as reading into a local
                // first, since the one readInt still runs right after the token.
                this.setShuffleMode(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 59: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                // setSleepTimer consumes one long from the parcel, so the sender must write a long
                // and not an int.
                this.setSleepTimer(data.readLong());
                reply.writeNoException();
                return true;
            }
            case 60: {
                data.enforceInterface("org.norbefen.walk.music.IMediaPlaybackService");
                // cancelSleepTimer takes no arguments; the reply carries only the header.
                this.cancelSleepTimer();
                reply.writeNoException();
                return true;
            }
            case INTERFACE_TRANSACTION: {
                // INTERFACE_TRANSACTION is the framework's standard descriptor query. It runs no
                // enforceInterface and writes no exception header, and the reply holds only the
                // descriptor string for the asking side to read.
                reply.writeString("org.norbefen.walk.music.IMediaPlaybackService");
                return true;
            }
        }
        // Codes not listed above, including the framework's other standard codes, go to Binder's
        // default handling. Its return value tells the caller whether the code was understood.
        return super.onTransact(code, data, reply, flags);
    }
}
