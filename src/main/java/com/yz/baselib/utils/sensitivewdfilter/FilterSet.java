package com.yz.baselib.utils.sensitivewdfilter;

/**
 * A simple fixed-size bit set.
 */
public class FilterSet {
	/**
	 * 1024 longs hold 65536 bits, one per char value, so n must be in 0..65535. Anything else,
	 * negatives included, throws ArrayIndexOutOfBoundsException.
	 */
	public final long[] bits;

	public static void printLength(String[] wordl) {
		FilterSet set = new FilterSet();
		System.out.println(set.bits.length);
	}

	public FilterSet() {
		bits = new long[1024];
	}

	public void set(int n) {
		// Word n/64 holds bit n%64. For example, n = 70 sets bit 6 of bits[1].
		bits[n >>> 6] |= (1L << (n & 63));
	}

	public void setAll(int... is) {
		for (int n : is) {
			bits[n >>> 6] |= (1L << (n & 63));
		}
	}

	/**
	 * Set a bit and return whether it was previously clear.
	 */
	public boolean testAndSet(int n) {
		int idx = n >>> 6;
		long bl = bits[idx];
		bits[idx] |= (1L << (n & 63));
		// The word changes only if the bit was clear before.
		return bits[idx] != bl;
	}

	/**
	 * Is the bit set?
	 */
	public boolean get(int n) {
		return (bits[n >>> 6] & (1L << (n & 63))) != 0;
	}

	/**
	 * Are all given bits set?
	 */
	public boolean containsAll(int... is) {

		if(is.length == 0) {
			return true;
		}
		for (int n : is) {
			long s = 1L << (n & 63);
			if((s & bits[n >>> 6]) == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Are all given bits set? Builds a mask of the given bits and compares it word by word.
	 */
	public boolean containsAllMasked(int... is) {
		// Allocates a full-size mask on every call. An empty argument list yields true.
		long[] mask = new long[bits.length];
		for (int n : is) {
			mask[n >>> 6] |= (1L << (n & 63));
		}
		for (int i = 0; i < mask.length; i++) {
			if ((mask[i] & (~bits[i])) != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Clear a bit.
	 */
	public void clear(int n) {
		bits[n >>> 6] &= ~(1L << (n & 63));
	}

	/**
	 * Clear a bit and return whether it was previously set.
	 */
	public boolean testAndClear(int n) {
		int idx = n >>> 6;
		long bl = bits[idx];
		bits[idx] &= ~(1L << (n & 63));
		return bits[idx] != bl;
	}

	/**
	 * Return the number of bits set to 1.
	 */
	public int cardinality() {
		int sum = 0;
		for (long l : bits) {
			sum += Long.bitCount(l);
		}
		return sum;
	}

}
