/*
 * Defines a two-call Binder contract: sendParams carries an int, long, boolean, float, double and
 * string one way, and getInfo returns a string. Stub is the receiving side: onTransact decodes
 * each parcel and calls the abstract methods a subclass implements. Proxy is the calling side: it
 * writes the same fields in the same order and calls transact on the remote binder. asInterface
 * chooses between the local Stub and a Proxy, so callers use one type either way.
 */
package com.melvovia.douxia;

public interface IMsAidlInterface extends android.os.IInterface {
    abstract class Stub extends android.os.Binder implements IMsAidlInterface {
        /**
         * Proxy sends this as the interface token and enforceInterface checks it in onTransact, so
         * both processes must use the same string or the call is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.melvovia.douxia.IMsAidlInterface";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must match on both sides, so
         * renumbering them breaks callers built with the old values.
         */
        static final int TRANSACTION_sendParams = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMsAidlInterface asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this returns the Stub itself, and calls skip parceling. Across
            // processes it returns null, and a Proxy wraps the binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMsAidlInterface))) {
                return ((IMsAidlInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_sendParams: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order exactly. The boolean travels as an
                    // int, so any non-zero value reads as true.
                    this.sendParams(data.readInt(), data.readLong(), (0 != data.readInt()), data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getInfo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMsAidlInterface {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void sendParams(int id, long idlong, boolean op, float fl, double db, java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeLong(idlong);
                    // Encoded as 1 or 0 to match the int read in onTransact.
                    _data.writeInt(((op) ? (1) : (0)));
                    _data.writeFloat(fl);
                    _data.writeDouble(db);
                    _data.writeString(str);
                    // Flags 0 makes this a blocking two-way call that waits for the reply.
                    remote.transact(Stub.TRANSACTION_sendParams, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.lang.String getInfo() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    public String getInfo() throws android.os.RemoteException;

    public void sendParams(int id, long idlong, boolean op, float fl, double db, java.lang.String str) throws android.os.RemoteException;
}
