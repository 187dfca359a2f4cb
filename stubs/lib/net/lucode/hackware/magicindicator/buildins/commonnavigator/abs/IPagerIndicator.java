// Stand-in for the pager indicator library: the mark under the tabs; a navigator shows it below the titles when it is a View.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * This is empty here; the library's indicator also takes pager scroll callbacks and tab positions.
 */
public interface IPagerIndicator {
}
