package cn.net.eldatia.liantigou.futures.units.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.home.page.HomeActivity;

/**
 * Home unit descriptor: the root page after the start-up guide, built from server data. Only its
 * param differs between instances, so only that is parcelled.
 */
public class Home extends BaseUnit implements Parcelable {

    public Home() {
        rootstack = true;
        construct = "Server";
        constructMode = "Async";
        unitKey = "home";
    }

    @Override
    public Class<?> getMainPage() {
        return HomeActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.constructParam);
    }

    public static final Parcelable.Creator<Home> CREATOR = new Parcelable.Creator<Home>() {
        @Override
        public Home createFromParcel(Parcel source) {
            Home home = new Home();
            home.constructParam = source.readString();
            return home;
        }

        @Override
        public Home[] newArray(int size) {
            return new Home[size];
        }
    };
}
