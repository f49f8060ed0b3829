/*
 * Country from country/list that can be passed between screens as a Parcelable, with a check flag
 * for selection.
 */
package com.dalnoren.duoya.net.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryVO implements Parcelable {
    private long id;
    private String name;
    private boolean check;

    public CountryVO() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, name, then check as a byte;
     * changing one order without the other mixes the fields up.
     */
    protected CountryVO(Parcel in) {
        id = in.readLong();
        name = in.readString();
        check = in.readByte() != 0;
    }

    public static final Creator<CountryVO> CREATOR = new Creator<CountryVO>() {
        @Override
        public CountryVO createFromParcel(Parcel in) {
            return new CountryVO(in);
        }

        @Override
        public CountryVO[] newArray(int size) {
            return new CountryVO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        // check goes into the parcel as 1 or 0, one byte.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
