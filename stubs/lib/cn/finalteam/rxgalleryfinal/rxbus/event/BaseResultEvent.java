// Stand-in for the image picker's result event base type.
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class BaseResultEvent {
}
