/*
 * Maps a cluster's clusterNum value to the Drawable used to draw that cluster.
 */
package com.br.soltatix.cluster;

import android.graphics.drawable.Drawable;

public interface ClusterRender {

	Drawable getDrawAble(int clusterNum);
}
