/*
 * Describes the first-startup unit, which names SynStartupFirstActivity as its main page and can
 * be written to and rebuilt from an Android Parcel. The public constructor fills the unit
 * defaults: no container key, root stack on, animation on, and server-side asynchronous
 * construction under the key "syn_startup_first". writeToParcel and the Parcel constructor handle
 * the same eight fields in the same order, so a change to one must be matched in the other.
 */
package cn.net.eldatia.liantigou.futures.units.syn_startup_first;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.syn_startup_first.page.SynStartupFirstActivity;

public class Syn_startup_first extends BaseUnit implements Parcelable{

    /**
     * These defaults apply only to units built directly; a unit rebuilt from a Parcel takes every
     * field from the stream instead.
     */
    public Syn_startup_first() {
	    containerKey = null;
	    rootstack = true;
		animat = true;
		construct = "Server";
		constructMode = "Async";
	    unitKey = "syn_startup_first";
    }

    @Override
    public void open(String params, Activity activity) {
        super.open(params, activity);
    }

    @Override
    public Class<?> getMainPage() {
        return SynStartupFirstActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. Each boolean goes out as
        // one byte (1 or 0) because the fields are written as plain values.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Android finds this static CREATOR by name to rebuild units from a Parcel, and to size arrays
     * of them.
     */
    public static final Parcelable.Creator<Syn_startup_first> CREATOR = new Parcelable.Creator<Syn_startup_first>() {
        @Override
        public Syn_startup_first createFromParcel(Parcel source) {
            return new Syn_startup_first(source);
        }

        @Override
        public Syn_startup_first[] newArray(int size) {
            return new Syn_startup_first[size];
        }
    };

    /**
     * Fields are read back in exactly the order writeToParcel wrote them. Any nonzero byte reads
     * as true.
     */
    protected Syn_startup_first(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }
}
