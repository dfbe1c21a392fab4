/*
 * Turns a flat list of Dict records into a string holding an array of object literals for a
 * client-side tree. hasChild selects the records whose parent id equals a given id, and initToTree
 * or typeTree recurse depth-first from parent 0, writing each node and then its descendants, each
 * followed by a comma. buildDictTree adds a fixed root node with id 0, while buildTypeTree adds
 * none; both drop the trailing comma before the closing bracket.
 */
package com.quateto.comm;

import java.util.ArrayList;
import java.util.List;

public class DictVO {
	/**
	 * 获取id下的子类
	 * @param dicts
	 * @param id
	 * @return
	 */
	
	public static List<Dict> hasChild(List<Dict> dicts,Integer id){
		// Scans the whole list on every call, so building a tree costs one full scan per node; a
		// record whose getParent_id returns null throws NullPointerException here.
		List<Dict> listDicts = new ArrayList<Dict>();
		for(Dict dict :dicts){
			//存在子节点
			if(dict.getParent_id().equals(id)){
				listDicts.add(dict);
			}
		}
		return listDicts;
	}

	/**
	 * Backslashes are doubled first so that the backslashes added before quotes are not doubled
	 * again; for example a'b\ becomes a\'b\\, which keeps the name intact inside its single-quoted
	 * value.
	 */
	private static String escape(String s){
		return s.replace("\\","\\\\").replace("'","\\'");
	}
	/**
	 * 创建字典树
	 * @param dictList
	 * @return
	 */
	public static String buildDictTree(List<Dict> dictList){
		StringBuffer dictStr = new StringBuffer();
        dictStr.append("[{id:0,name:'所有类别',open:true},");
    	if(dictList!=null&&dictList.size()>0){
    		dictStr.append(initToTree(dictList,0));
    	}
    	// Removes the last character: with children this is the comma after the last node; with
    	// null or empty input it is the comma after the root, giving
    	// [{id:0,name:'所有类别',open:true}].
    	dictStr.deleteCharAt(dictStr.length()-1);
        dictStr.append("]");
        return dictStr.toString();
	}
	
	
	public static String initToTree(List<Dict> dictList,Integer pId){
		StringBuffer tree = new StringBuffer("");
		//获取pId下的子节点
		List<Dict> childlist = hasChild(dictList,pId);
		dictList.remove(childlist);
		for(Dict dict :childlist){
			//当前节点的子节点
			List<Dict> listDicts = hasChild(dictList,dict.getId());
			// Only the name passes through escape; String.valueOf turns a null name into the text
			// null.
			tree.append("{id:'"+dict.getId()+"',id_pass:'"+dict.getId_pass()+"',pId:'"+dict.getParent_id()+"',name:'"+escape(String.valueOf(dict.getDict_name()))+"'");
			if(listDicts.size()>0){
				tree.append(",open:false");
			}
			tree.append("},");
			 // Children are written right after their parent, so the output is in depth-first
			 // pre-order; parent links must not form a cycle, or this recursion never ends.
			 if(listDicts.size()>0){
				 tree.append(initToTree(dictList, dict.getId()));
			 }
		}
		return tree.toString();
	}
	
	
	
	
	 /**
     * 创建树
     * @param dictList
     * @return
     */
    public static String buildTypeTree(List<Dict> dictList){
    	StringBuffer dictStr = new StringBuffer();
        dictStr.append("[");
        if(dictList!=null&&dictList.size()>0){
        	dictStr.append(typeTree(dictList,0));
        }
        // The check is needed because with null or empty input the last character is the opening
        // bracket, which must stay so the result is [].
        if(dictStr.charAt(dictStr.length()-1)==','){
        	dictStr.deleteCharAt(dictStr.length()-1);
        }
        dictStr.append("]");
        return dictStr.toString();
    }
    
    /**
     * 初始化字典树
     * @param dictList
     * @param pId
     * @return
     */
    public static String typeTree(List<Dict> dictList,Integer pId){
		StringBuffer tree = new StringBuffer("");
		//获取pId下的子节点
		List<Dict> childlist = hasChild(dictList,pId);
		dictList.remove(childlist);
		for(Dict dict :childlist){
			//当前节点的子节点
			List<Dict> listDicts = hasChild(dictList,dict.getId());
			tree.append("{id:'"+dict.getId()+"',id_pass:'"+dict.getId_pass() +"',pId:'"+dict.getParent_id()+"',name:'"+escape(String.valueOf(dict.getDict_name()))+"'");
			if(listDicts.size()>0){
				// Only nodes directly under parent 0 that have children start expanded; deeper
				// parents start collapsed and leaves get no open flag.
				if(dict.getParent_id()==0){
					tree.append(",open:true");
				}else{
					tree.append(",open:false");
				}
			}
			tree.append("},");
			 if(listDicts.size()>0){
				 tree.append(typeTree(dictList, dict.getId()));
			 }
		}
		return tree.toString();
    }
    
}
