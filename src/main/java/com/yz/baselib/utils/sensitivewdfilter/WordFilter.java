/*
 * Detects, masks and counts keywords in text using character tries. Each word set pairs a
 * FilterSet bitmap of first characters, used as a fast pre-check, with a map from each first
 * character to the root WordNode of its trie. addWords fills the root pair that containsSensitive
 * and replaceSensitive read, while the built-in DEFAULT_WORDS go into the default pair, which only
 * hasMultipleMatches reads. Every character passes through normalizeChar both when words are built
 * and when text is matched, so full-width and upper-case letters reach the same nodes as their
 * half-width lower-case forms. Characters in skipChars are stepped over during matching, so a word
 * can match across them.
 */
package com.yz.baselib.utils.sensitivewdfilter;

import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.sensitivewdfilter.util.BCConvert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A memory efficient filter for a large number of keywords.
 *
 */
public class WordFilter {

	/**
	 * The character used to mask out illicit keywords when censoring.
	 */
	public static final char MASK_CHAR = '*';

	public static long matchCount = 0;

	/** 词库的更新时间, 由直播端拉取敏感词后写入 */
	public static long wordUpdateTime;
	
	public static String[] DEFAULT_WORDS = new String[]{
			"提成", "分成", "保底", "周结", "ticheng", "fencheng", "baodi", "zhoujie","日结","月结","自提","自由","rijie","yuejie","ziti","ziyou",
			"微", "扣", "wei",  "kou", "v", "q",
			"黄","看片",  "裸","视频","huang","kanpian","luo","shipin",
			"百分之","大尺度",
			"一对一","无责任",
			"baifenzhi","dachidu","yiduiyi","wuzeren",
			"底薪","招聘","招募","联系","dixin","zhaopin","zhaomu","lianxi"
			};
	
	/**
	 * Bits are indexed by normalized character code: 1024 longs give 65536 bits, one for each char
	 * value.
	 */
	public final static FilterSet rootSet = new FilterSet();
	public final static Map<Integer,WordNode> rootNodes = new HashMap<>(1024, 1);
	
	public final static FilterSet spareRootSet = new FilterSet();
	public final static Map<Integer,WordNode> spareRootNodes = new HashMap<>(1024, 1);
	
	//默认关键字
	public final static FilterSet defaultSet = new FilterSet();
	public final static Map<Integer,WordNode> defaultNodes = new HashMap<>(1024, 1);
	
	public final static Set<Integer> skipChars = new HashSet<>();

	static {
		// Default words load once when the class initializes. Any failure is swallowed and leaves
		// the default trie empty.
		try {
			loadDefaultWords();
		} catch (Exception e) {

		}
	}


	public static void addWords(final Set<String> words) {
		addWordsTo(words, rootSet, rootNodes);
	}

	/**
	 * Add some more words to the filter.
	 */
	public static void addWordsTo(final Set<String> words, FilterSet fRootSet, Map<Integer,WordNode> fRootNodes) {
		if (isNullOrEmpty(words)) {
			return;
		}

		FilterSet set;
		Map<Integer,WordNode> nodes;

		for (String word : words) {

			final char[] chars = word.toCharArray();
			// Each word needs at least one character. The first character picks the root and the
			// rest build the path below it.
			int _c = normalizeChar(chars[0]);

			set = fRootSet;
			nodes = fRootNodes;

			WordNode root;
			// A clear bit means this first character has no root yet. Otherwise the existing root
			// is reused and only gains the end flag when the word is that single character.
			if(!set.get(_c)) {
				//防止关键字重复
				set.set(_c);
				root = new WordNode(_c, chars.length == 1);
				nodes.put(_c, root);
			} else {
				root = nodes.get(_c);
				if(!root.isEnd() && chars.length == 1) {
					root.setEnd(true);
				}
			}

			WordNode node = root;
			int len = chars.length - 1;
			for (int i = 1; i < chars.length; i++) {
				// Only the last character is flagged as an end, so "看片" adds a 片 node under 看 and
				// marks it as an end.
				node = node.getOrAddChild(normalizeChar(chars[i]), i == len);
			}

		}

	}

	public static void addSkipChars(final Set<String> chars) {
		if (isNullOrEmpty(chars)) {
			return;
		}

		for (String word : chars) {
			final char[] _chars = word.toCharArray();
			for (int i = 0; i < _chars.length; i++) {
				skipChars.add(normalizeChar(_chars[i]));
			}
		}
	}

	public static int normalizeChar(final char c) {
		int _c = BCConvert.toHalfWidthChar(c);
		// Debug log for 'x' only; it does not change the result.
		if(c == 'x'){
			LogUtils.debug("","x===>"+_c);
		}
		// Upper-case ASCII A..Z (65..90) becomes lower case by adding 32, so 'Q' (81) becomes 113,
		// which is 'q'.
		if(_c >= 65 && _c <= 90) {
			_c = _c + (97 - 65);
		}
		return _c;
	}

	/**
	 * Replace all keywords in a string with the mask character.
	 *
	 * @param s
	 * @return
	 */
	public static final String replaceSensitive(final String s) {

		if(null == rootSet || null == rootNodes) {
			return s;
		}

		final char[] chars = s.toCharArray();
		int len = chars.length;
		int _c;
		WordNode node;
		int _cNext;
		for (int i = 0; i < len; i++) {
			_c = normalizeChar(chars[i]);
			if (rootSet.get(_c)) {
				node = rootNodes.get(_c);
				if(node == null){
					continue;
				}
				boolean isWd = false;
				int max = -1;
				if(node.isEnd()){
					max = 0;
					isWd = true;
				}
				// The walk continues past an end node to find the longest match. max is the offset
				// of that match's last character, or 0 when the root alone is a word.
				for(int j = i; ++j < len; ) {
					_cNext = normalizeChar(chars[j]);
					
					// A character equal to the previous one is stepped over. With "看片" added,
					// "看看片" walks 看, skips the second 看, reaches 片 at offset 2 and masks all three
					// characters.
					if(_cNext == _c) {
						continue;
					}

					if(skipChars != null && skipChars.contains(_cNext)) {
						continue;
					}

					node = node.getChild(_cNext);
					if(node == null){
						break;
					}
					if (node != null && node.isEnd()) {
						isWd = true;
						max = j - i;
					}

					_c = _cNext;
				}
				// Masking covers every position from i to i+max, skipped characters included, and
				// i then jumps past the masked run.
				if (isWd) {
					for (int ii = 0; ii <= max; ii++) {
						chars[i+ii] = MASK_CHAR;
					}
					i = i + max;
				}
			}
		}
		return new String(chars);
	}


	public static boolean hasMultipleMatches(String s) {

		if(s == null) {
			return false;
		}

		// Counts the start positions where a default word matches. For "加微加扣", 微 matches at 1 and
		// 扣 at 3, giving 2, so the result is true.
		return countMatches(s, defaultSet, defaultNodes) > 1;
	}

	/**
	 * load default words from the built-in word list
	 */
	public static void loadDefaultWords(){
		addWordsTo(toWordSet(DEFAULT_WORDS), defaultSet, defaultNodes);
	}

	/**
	 * Does the string contain any keywords?
	 * @param s
	 * @return
	 */
	public static boolean containsSensitive(final String s) {
		if(s == null) {
			return false;
		}

		if(null == rootSet || null == rootNodes) {
			return false;
		}

		final char[] chars = s.toCharArray();
		int len = chars.length;
		int _cNext;

		WordNode node;
		int _c;
		for (int i = 0; i < len; i++) {
			_c = normalizeChar(chars[i]);
			if (rootSet.get(_c)) {
				node = rootNodes.get(_c);
				if(node == null){
					continue;
				}
				boolean isWd = false;
				if(node.isEnd()){
					isWd = true;
				}
				// Unlike replaceSensitive, this method does not skip repeated characters. It
				// returns true at the first start position with any match.
				for(int j = i; ++j < len; ) {
					_cNext = normalizeChar(chars[j]);

					if(skipChars != null && skipChars.contains(_cNext)) {
						continue;
					}

					node = node.getChild(_cNext);
					if(node == null){
						break;
					}
					if (node != null && node.isEnd()) {
						isWd = true;
					}
				}
				if (isWd) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Adds one for each start position where at least one word of the given trie matches. Words
	 * starting at different positions each count, but several words at one position still add only
	 * one.
	 */
	public static int countMatches(final String s,
									FilterSet fRootSet,
									Map<Integer, WordNode> fRootNodes) {
		if(fRootSet == null || fRootNodes == null) {
			return 0;
		}
		final String lcase = s;
		int matches = 0;
		for (int i = 0; i < lcase.length(); i++) {
			char c = lcase.charAt(i);
			int _c = normalizeChar(c);
			if (fRootSet.get(_c)) {
				WordNode rNode = fRootNodes.get(_c);
				if(rNode == null){
					continue;
				}
				int len = lcase.length();
				boolean isWd = false;
				int _cNext;
				WordNode node = rNode;
				if(node.isEnd()){
					isWd = true;
				}
				for (int j = i; ++j < len; ) {
					_cNext = normalizeChar(lcase.charAt(j));

					if(skipChars != null && skipChars.contains(_cNext)) {
						continue;
					}

					node = node.getChild(_cNext);
					if(node == null){
						break;
					}
					if (node.isEnd()) {
						isWd = true;
					}
				}
				if (isWd) {
					matches++;
				}

			}

		}
		return matches;
	}


	public static <T> boolean isNullOrEmpty(Collection<T> coll) {
		return coll == null || coll.isEmpty();
	}
	

	 /** 
     * 判断是否为空 
     * @return 
     */  
    public static boolean isRootEmpty(){  
        // Checks only the trie filled by addWords, not the default trie.
        return rootNodes.size() == 0;
    } 
   
	public static Set<String> toWordSet(String[] words) {
		if(words == null) {
			return null;
		}
		// Duplicate words collapse into one entry. A null array gives null, which addWordsTo
		// treats as no words.
		return new HashSet<>(Arrays.asList(words));
	}

	/**
	 * Read the non-blank lines of a classpath resource.
	 */
	public static List<String> readWords(String path) {
		BufferedReader reader = null;
		try {
			// Lines are kept untrimmed. Any failure, including a missing resource, surfaces as a
			// RuntimeException, and the reader is closed in finally.
			reader = new BufferedReader(new InputStreamReader(WordFilter.class.getClassLoader()
					.getResourceAsStream(path)));
			List<String> words = new ArrayList<>(1200);
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.trim().equals("")) {
					words.add(line);
				}
			}
			return words;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {

				}
			}
		}
	}

}
