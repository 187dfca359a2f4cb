/*
 * Steps a reader of type a from one internal state code to the next, or hands off to its o() when
 * the reader is an h. Four message fragments are built once in the static block and used only in
 * the error raised for an unexpected code.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class ParseStateHandler extends u {
	private static final String[] strings;

	static {
		// A staged loop XORs each string's characters with a five-value key picked by index modulo
		// 5 and stores results into slots 0, 1, 2 and 3 in that order before publishing the array.
		String[] decoded = new String[4];
		String encoded = "";
		int stage = -1;
		int slot = 0;
		outer:
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			boolean skipXor = length > 1;
			while (true) {
				if (!skipXor) {
					int keyIndex = pos;
					while (true) {
						char c = chars[pos];
						int key;
						switch (keyIndex % 5) {
						case 0:
							key = 27;
							break;
						case 1:
							key = 32;
							break;
						case 2:
							key = 76;
							break;
						case 3:
							key = 35;
							break;
						default:
							key = 44;
							break;
						}
						chars[pos] = (char) (key ^ c);
						pos = keyIndex + 1;
						if (length != 0) {
							break;
						}
						keyIndex = pos;
						pos = length;
					}
					skipXor = true;
					continue;
				}
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (stage) {
					case 0:
						decoded[slot] = value;
						encoded = "";
						slot = 2;
						stage = 1;
						continue outer;
					case 1:
						decoded[slot] = value;
						slot = 3;
						encoded = "";
						stage = 2;
						continue outer;
					case 2:
						decoded[slot] = value;
						strings = decoded;
						break outer;
					default:
						decoded[slot] = value;
						encoded = "";
						slot = 1;
						stage = 0;
						continue outer;
					}
				}
				skipXor = false;
			}
		}
	}

	@Override
	final public void a(com.google.gson.jpush.b.a reader) {
		if (reader instanceof h) {
			((h) reader).o();
		} else {
			// A stored code of 0 is replaced by the value access$3800 returns before it is tested.
			int i = reader.i;
			if (i == 0)
				i = com.google.gson.jpush.b.a
						.access$3800(reader);
			// Only 13, 12 and 14 are accepted, written back to the reader as 9, 8 and 10.
			if (i == 13) {
				reader.i = 9;
			} else if (i == 12) {
				reader.i = 8;
			} else if (i == 14) {
				reader.i = 10;
			} else {
				// Any other code fails with a message joining the fragments with the reader's f(),
				// access$3900, u() and q().
				throw new IllegalStateException(
						new StringBuilder(strings[2])
								.append(reader.f()).append(strings[0])
								.append(com.google.gson.jpush.b.a
										.access$3900(reader))
								.append(strings[1])
								.append(reader.u())
								.append(strings[3]).append(reader.q())
								.toString());
			}
		}
	}
}
