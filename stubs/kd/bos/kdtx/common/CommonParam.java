/* Stand-in for the distributed-transaction framework's step parameters. */
package kd.bos.kdtx.common;

import java.util.HashMap;

public class CommonParam extends HashMap<String, Object> {
}
