// Stand-in for the framework's push message receiver.
package com.fanzhou.message.push;

public class PushMessageListener {
}
