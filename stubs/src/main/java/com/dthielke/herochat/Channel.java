// Stand-in for Herochat's chat channel type.
package com.dthielke.herochat;

public interface Channel {
}
