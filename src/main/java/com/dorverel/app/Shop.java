/*
 * Loads shop definitions from a byte buffer into the static s_shops array and answers lookups by
 * shop id. load reads a shop count, then each shop's id, name, welcome text and goods list; the
 * getters scan s_shops for a matching m_id, and getGoodsList needs load to have run first.
 */
package com.dorverel.app;

class Shop
{
	//商店信息
	static Shop[] s_shops;
	
	int m_id;						//第哪一个商店
	String m_displayName;					//商店名字
	int[] m_goods;
	String m_welcome;
	
	public static void load(byte[] data,int ofs) 
	{
		// Points cGame's loading cursor at the buffer, so the Loading_Get calls below read in
		// sequence and their order must match the data layout.
		cGame.Loading_SetData( data,ofs );
		
		int shopNum = cGame.Loading_GetByte();
		s_shops = new Shop[shopNum];
		for(int i = 0;i < shopNum;++i)
		{
			s_shops[i] = new Shop();
			s_shops[i].m_id    = cGame.Loading_GetByte();
			s_shops[i].m_displayName  = Item.loadString();
			s_shops[i].m_welcome = Item.loadString();
			
			
			// The goods count and each goods id are read as shorts, while the shop count and shop
			// id are single bytes.
			int goodsNum		 = cGame.Loading_GetShort();
			s_shops[i].m_goods	 = new int[goodsNum];
			for(int j = 0;j < goodsNum;++j)
			{
				s_shops[i].m_goods[j] = cGame.Loading_GetShort();
			}
		}
	}
	
	//获取指定商店的商品编号列表
	public static int[] getGoodsList(int shopID)
	{
		for(int i = 0;i < s_shops.length;++i)
		{
			if(s_shops[i].m_id == shopID)
			{
				return s_shops[i].m_goods;
			}
		}
		// Returns null when no shop has that id; if ids repeat, the first match wins.
		return null;
	}
	
	public static String getName(int shopID)
	{
		if(s_shops != null)
		{
			for(int i=0; i<s_shops.length;i++)
			{
				if(s_shops[i].m_id == shopID)
				{
					return s_shops[i].m_displayName;
				}
			}
		}else
		{
			return null;
		}
		
		return null;
	}
	
	public static String getWelcome(int shopID)
	{
		if(s_shops != null)
		{
			for(int i=0; i<s_shops.length;i++)
			{
				if(s_shops[i].m_id == shopID)
				{
					return s_shops[i].m_welcome;
				}
			}
		}else
		{
			return null;
		}
		
		return null;
	}
}
