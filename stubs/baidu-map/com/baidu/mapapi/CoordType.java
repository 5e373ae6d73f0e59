// Stand-in for the Baidu Map SDK's CoordType (the system its map takes and gives coordinates in).
package com.baidu.mapapi;

public enum CoordType {
    GCJ02, BD09LL
}
