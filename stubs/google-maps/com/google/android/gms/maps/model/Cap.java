// Stand-in for the Google Maps SDK's model.Cap (how a polyline ends).
package com.google.android.gms.maps.model;

public class Cap {
}
