/*
 * Anything placed in a map cluster exposes just its LatLng position.
 */
package com.br.soltatix.cluster;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
	LatLng getPosition();
}
