/*
 * Represents one trie node: a normalized character code, an end flag meaning the path from the
 * root to this node spells a whole word, and children kept in a list that is searched linearly by
 * code. WordFilter builds paths with getOrAddChild and walks them with getChild.
 */
package com.yz.baselib.utils.sensitivewdfilter;

import java.util.LinkedList;
import java.util.List;

public class WordNode {
	public int charCode;
	public List<WordNode> children;
	public boolean isEnd;
	public WordNode(int charCode) {
		this.charCode = charCode;
	}
	
	public WordNode(int charCode,boolean isEnd) {
		this.charCode = charCode;
		this.isEnd = isEnd;
	}
	
	private WordNode addChild(WordNode node) {
		if(children == null) {
			children = new LinkedList<>();
		}
		children.add(node);
		return node;
	}


	public WordNode getOrAddChild(int charCode,boolean isEnd){
		if(children == null) {
			return this.addChild(new WordNode(charCode,isEnd));
		} else {
			WordNode wn;
			for(int i = 0; i < children.size(); i++) {
				wn = children.get(i);
				if(wn.charCode == charCode) {
					// The end flag can only be turned on here, never off, so adding "看片子" after
					// "看片" keeps 片 marked as a word end.
					if(!wn.isEnd && isEnd) {
						wn.isEnd = true;
					}
					return wn;
				}
			}
			return this.addChild(new WordNode(charCode,isEnd));
		}
	}

	public boolean isEnd() {
		return isEnd;
	}

	public WordNode getChild(int charCode) {
		if(children == null) {
			return null;
		}
		for(int i = 0; i < children.size(); i++) {
			if(children.get(i).charCode == charCode) {
				return children.get(i);
			}
		}
		return null;
	}
	
	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	@Override
	public int hashCode() {
		// The hash is the character code. equals is not overridden, so equality is still identity.
		return this.charCode;
	}

}
