package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;

import javax.microedition.lcdui.Graphics;

public final class cGame extends GLLib implements IDefines, IStates, IMenus,
		ILoading, ISprites, IGameCollisionsDefs, IGameDesign, 
		IActorParamDefs, IFontColor, IConst {
	static byte[][] m_COL_collisionMap;
	static int m_cameraState;
	
    static int m_cameraPosX;
    static int m_cameraPosY;
    static int m_cameraPosX0;
    static int m_cameraPosY0;
	static int m_cameraOffsetX;
	static int m_cameraOffsetY;
	static cActor m_cameraTarget;
	static int m_targetOffsetX;
	static int m_targetOffsetY;
	static int m_cameraTimeCounter;
	static int m_cameraTimeTotal;
	static int m_CAMERA_lastRoom;
	static int alter_x;
	static int alter_y;
	
	// Fills a triangle whose alpha fades with the distance from the first point
	static void FillTriangle(int Point1Podx,int Point1Pody,int Point2Podx,int Point2Pody,int Point3Podx,int Point3Pody,int FuturePod,Graphics g)
	{
		// The mask is allocated once at the full 800x480 screen size and reused, so every index
		// below is y*800+x.
		if(alpha_mask == null)
			alpha_mask = new int[800*480];
		
		int FillX,FillY;
		int FromX,FromY;
		int ToY;
		int [] ax = new int[4];
    	int [] ay = new int[4];
		ax[0]=Point1Podx;
		ax[1]=Point2Podx;
		ax[2]=Point3Podx;
		
		ay[0]=Point1Pody;
		ay[1]=Point2Pody;
		ay[2]=Point3Pody;
		
		// sort the points by x
		if(ax[0]>ax[1])
		{
			ax[3]=ax[1];
			ay[3]=ay[1];
			ax[1]=ax[0];
			ay[1]=ay[0];
			ax[0]=ax[3];
			ay[0]=ay[3];
		}
		if(ax[1]>ax[2])
		{
			ax[3]=ax[2];
			ay[3]=ay[2];
			ax[2]=ax[1];
			ay[2]=ay[1];
			ax[1]=ax[3];
			ay[1]=ay[3];
		}
		if(ax[0]>ax[1])
		{
			ax[3]=ax[1];
			ay[3]=ay[1];
			ax[1]=ax[0];
			ay[1]=ay[0];
			ax[0]=ax[3];
			ay[0]=ay[3];
		}				
		int MinX,MaxX;
		int MinY,MaxY;
		
		MinX=Math_Min(Point1Podx, Point2Podx);
		MinX=Clamp(Math_Min(MinX,Point3Podx)-1,0,800);
		MinY=Math_Min(Point1Pody, Point2Pody);
		MinY=Clamp(Math_Min(MinY,Point3Pody)-1,0,480);
		MaxX=Math_Max(Point1Podx, Point2Podx);
		MaxX=Math_Max(MaxX, Point3Podx)+1;
		MaxX=Clamp(MaxX,0,800);
		MaxY=Math_Max(Point1Pody, Point2Pody);
		MaxY++;
		MaxY=Math_Max(MaxY, Point3Pody);
		MaxY=Clamp(MaxY,0,480);
		
		// A zero-width or zero-height box means there is nothing to draw, and it would give
		// drawRGB an empty rectangle.
		if(MaxX-MinX == 0 || MaxY-MinY == 0)
			return;
		try
		{
			int backupcolor = alpha_mask[0];
			// Clear the box first so any pixel outside the triangle is fully transparent when
			// drawn with alpha.
			for(int y = MinY ; y < MaxY ; y++)
			{
				int baseindex = y*800;
				for(int x = MinX ; x < MaxX ; x++)
					alpha_mask[baseindex+x] = 0;
			}	
			
			
			// Slopes are taken at double height (plus one) and halved after the division, which
			// keeps half-row precision in integer math.
			int dy01 = (ay[1]-ay[0])*2 + 1;
			int dx01 = ax[1]-ax[0];
			int dy02 = (ay[2]-ay[0])*2 + 1;
			int dx02 = ax[2]-ax[0];
			int dy12 = (ay[2]-ay[1])*2 + 1;
			int dx12 = ax[2]-ax[1];
			
			int FromY01,FromY02;
				
			if(dx01 != 0 && dx02 != 0)
			for(int x = 0 ; x < dx01 ; x++)
			{
			FromX = x + ax[0];
			if(FromX<0 || FromX>=800)
			continue;
			
			FromY01 = dy01 * x / dx01 / 2 + ay[0];
			FromY02 = dy02 * x / dx02 / 2 + ay[0];
			
			FromY = Math_Min(FromY01, FromY02);
			ToY = Math_Max(FromY01,FromY02);
			
			FromY = Clamp(FromY,0,480);
			ToY = Clamp(ToY,0,480);
				
			for(int y = FromY ; y < ToY ; y++)
			{
				FillX = FromX;
				FillY = y;
				int pixelindex=FillY*800+FillX;
				int x_d=FillX-Point1Podx;
				int y_d=FillY-Point1Pody;
				x_d=Math_Abs(x_d);
				y_d=Math_Abs(y_d);
				int mn=Math_Min(x_d, y_d);
				// Cheap distance estimate of max + 5/16·min. For example, offsets 30 and 40 give
				// 70-15-7+1 = 49, against a true 50.
				int dist=x_d+y_d-(mn>>1)-(mn>>2)+(mn>>4);
				int tempvalue=dist*255/FuturePod;
				// The cap of 160 keeps alpha at 95 or more, so pixels far from the first point
				// stay partly visible. If FuturePod is zero, the division throws, the catch below
				// swallows it, and nothing is drawn.
				tempvalue=Clamp(tempvalue,0,160);
				int color = (((255-tempvalue<<24)&0xff000000)|0x00d70000|0x0000ff00);
				alpha_mask[pixelindex] = color;
			}
			}
				
			if(dx12 != 0 && dx02 != 0)
			for(int x = 0 ; x <= dx12 ; x++)
			{
			FromX = x + ax[1];
			
			if(FromX<0 || FromX>=800)
			continue;
			
				FromY = dy12 * x / dx12 / 2 + ay[1];
				// The lower edge continues along the long side 0→2. x is shifted by dx01 because
				// this loop starts at ax[1].
				ToY = (x+dx01) * dy02 / dx02 / 2 + ay[0];
				
				int TopY = Math_Min(FromY, ToY);
				ToY = Math_Max(FromY, ToY);
				FromY = TopY;
				
				FromY = Clamp(FromY,0,480);
				ToY = Clamp(ToY,0,480);
				
				for(int y = FromY ; y < ToY ; y++)
				{
					FillX = FromX;
					FillY = y;
					int pixelindex=FillY*800+FillX;
					int x_d=FillX-Point1Podx;
					int y_d=FillY-Point1Pody;
					x_d=Math_Abs(x_d);
					y_d=Math_Abs(y_d);
					int mn=Math_Min(x_d, y_d);
					int dist=x_d+y_d-(mn>>1)-(mn>>2)+(mn>>4);
					int tempvalue=dist*255/FuturePod;
					tempvalue=Clamp(tempvalue,0,160);
					int color = (((255-tempvalue<<24)&0xff000000)|0x00d70000|0x0000ff00);
					alpha_mask[pixelindex] = color;
			}
			}
			
			g.drawRGB(alpha_mask,MinY*800+MinX,800,MinX,MinY,MaxX-MinX,MaxY-MinY,true);
			
			// Restore the box to the value element 0 held on entry, so the shared mask is left as
			// it was found.
			for(int y = MinY ; y < MaxY ; y++)
			{
				int baseindex = y*800;
				for(int x = MinX ; x < MaxX ; x++)
					alpha_mask[baseindex+x] = backupcolor;
			}		
		}catch(Exception e){e.printStackTrace();}	
	}
	
	public static ASprite[] s_gameSprites = null;
	public static cActorMC s_playerMC;
	public static int[] alpha_mask = null;
		

	
	public static String FenToYuan(int fen)
	{
		// For non-negative values, cents below 10 get a leading zero: 1234 → "12.34", 5 → "0.05".
		int rest = fen%100;
		return Integer.toString(fen/100)+"."+(rest>=0 && rest<10 ? "0" : "")+Integer.toString(rest);
	}
	public static String FenToYuanCN(int fen)
	{
		// Zero digits are skipped: 1205 gives "12", string 364, "5", string 366. An input of 0
		// returns an empty string.
		String value= "";
		if(fen/100>0)
			value+=fen/100+GetString(364);
		if((fen%100)/10>0)
			value+=fen%100/10+GetString(365);
		if((fen%10)>0)
			value+=fen%10+GetString(366);
		return value;
	}
	
	
	

	//-----------------------------------------------------------



	public static void ScreenDark()
	{
		AlphaRect_SetColor(0x55000000);
		AlphaRect_Draw(g, 0, 0, 800, 480);
	}
	
	// Camera
	//------------------------------
	
	static void Camera_Init() {

		m_cameraState = 0;
		m_cameraOffsetX = 0;
		m_cameraOffsetY = 0;
		m_cameraTarget = null;
		m_targetOffsetX = 0;
		m_targetOffsetY = 0;
		m_cameraTimeCounter = 0;
		m_cameraTimeTotal = 0;
		m_cameraPosX0 = 0;
		m_cameraPosY0 = 0;
		m_CAMERA_lastRoom = -1;
		m_cameraPosX = s_playerMC.GetPosX();
		m_cameraPosY = s_playerMC.GetPosY();
		Camera_SetTarget(s_playerMC);

	}

	static void Camera_Reset() {
		m_cameraTarget = null;
	}

	public static void Camera_SetPos(int x, int y)
	{
		m_cameraPosX = GLLib.I2F(x);
		m_cameraPosY = GLLib.I2F(y);
	}
	public static void Camera_SetFixedPos(int fx, int fy)
	{
		m_cameraPosX = fx;
		m_cameraPosY = fy;
	}

	static void Camera_SetState(int state) {
		m_cameraState = state;
	}

	static void Camera_SetTarget(cActor objTarget) {

		if (objTarget != null) {
			m_cameraTarget = objTarget;
		
			Camera_UpdateTargetOffset();
			Camera_SetState(1);
		} else {
			m_cameraTarget = null;
		}
	}

	static void Camera_SetTarget(cActor objTarget, int time) {

		if (objTarget != null) {

			m_cameraTarget = objTarget;
			m_cameraTimeTotal = time;
			m_cameraTimeCounter = 0;
			m_cameraPosX0 = m_cameraPosX ;
			m_cameraPosY0 = m_cameraPosY ;
			Camera_UpdateTargetOffset();
			Camera_SetState(0);
		}
	}
	
	public static void Camera_Paint() {
	}

	static void Camera_UpdateTargetOffset() {

		if (m_cameraTarget != null) {
			// Setea el offset del objetivo
			m_targetOffsetX = 0;
			m_targetOffsetY = 0;

		}
	}

	static void Camera_SetManualTargetOffset(int ox, int oy) {

		m_targetOffsetX = GLLib.I2F(ox);
		m_targetOffsetY = GLLib.I2F(oy);
	}

	
	
	
	static void Camera_Update() {
		int deltaTime;
		int viewPortWidth = 800;
		int viewPortHeight = 480;

		if (m_cameraTarget != null) {

			int totalXOffset = I2F(120);
			int totalYOffset = I2F(72);

			int cameraXSpeed = 0;
			int cameraYSpeed = 0;
			// Primero Compenza el movimiento del objetivo anterior por si
			// cambio de direccion
			int oldCamX = m_cameraPosX + (m_cameraOffsetX + m_targetOffsetX);
			int oldCamY = m_cameraPosY + (m_cameraOffsetY + m_targetOffsetY);

			// Setea informacion de la camara

			m_cameraPosX = m_cameraTarget.m_x-102400;
			m_cameraPosY = m_cameraTarget.m_y-61440;

			deltaTime = s_game_frameDT;

			switch (m_cameraState) {
			case 0:

				// compenza el movimiento del objetivo
				m_cameraPosX -= m_targetOffsetX;
				m_cameraPosY -= m_targetOffsetY;

				m_cameraPosX += m_targetOffsetX;
				m_cameraPosY += m_targetOffsetY;

				m_cameraOffsetX += (m_cameraPosX - oldCamX);
				m_cameraOffsetY += (m_cameraPosY - oldCamY);

				int dt;
				// Timed move. The speed spreads the remaining distance over the remaining time. dt
				// is at least 1, which avoids dividing by zero.
				if ((m_cameraTimeCounter >= 0)
						&& (m_cameraTimeCounter < (m_cameraTimeTotal))) {

					dt = (m_cameraTimeTotal - m_cameraTimeCounter) > 0 ? (m_cameraTimeTotal - m_cameraTimeCounter)
							: 1;

					int t1=F2I(GLLib.Math_Abs(m_cameraPosX0 - m_cameraPosX + m_targetOffsetX)) * deltaTime;
					
					// avoid overflowing the fixed point conversion
					if(t1>0x7fffff)
					{
						cameraXSpeed = I2F(t1/ dt);
					}
					else
						cameraXSpeed = I2F(t1) / dt;
					
					t1 = F2I(GLLib.Math_Abs(m_cameraPosY0 - m_cameraPosY + m_targetOffsetY)) * deltaTime;
					
					if(t1>0x7fffff)
					{
						cameraYSpeed = I2F(t1/ dt);
					}
					else
						cameraYSpeed = I2F(t1) / dt;
					
				} else {
					// Once the timed move is over, the speed equals the whole offset, so the
					// offset reaches its limit in one step.
					cameraXSpeed = GLLib.Math_Abs(m_cameraOffsetX);
					cameraYSpeed = GLLib.Math_Abs(m_cameraOffsetY);
				}
				m_cameraTimeCounter += deltaTime;
				if (((m_cameraOffsetX == 0) && (m_cameraOffsetY == 0 ))
					|| (m_cameraTimeCounter >= m_cameraTimeTotal)) {
					Camera_SetState(1);
				}
			// State 0 deliberately falls through here. State 1 only applies the limits below.
			case 1:
				break;
			}
			int limitX = 0;
			int limitY = 0;

			if (m_cameraTarget == s_playerMC) {
				// The limit depends on the player's facing bits, so the camera leads in the
				// direction of movement.
				if ((s_playerMC.m_MCHAR_currentDir & 0x900) != 0) {
					limitY = viewPortHeight - I2F(24);
				} else if ((s_playerMC.m_MCHAR_currentDir & 0x404) != 0) {
					limitY = I2F(24);
				}
			}

			if (m_cameraTarget == s_playerMC) {
				if ((s_playerMC.m_MCHAR_currentDir & 0x2040) != 0) {
					limitX = viewPortWidth - I2F(40);
				} else if ((s_playerMC.m_MCHAR_currentDir & 0x1010) != 0) {
					limitX = I2F(40);
				}

			}
			if (m_cameraOffsetY > limitY) {

				m_cameraOffsetY = ((m_cameraOffsetY - cameraYSpeed) > limitY) ? (m_cameraOffsetY - cameraYSpeed)
						: limitY;
			}
			if (m_cameraOffsetY < limitY) {
				m_cameraOffsetY = ((m_cameraOffsetY + cameraYSpeed) < limitY) ? (m_cameraOffsetY + cameraYSpeed)
						: limitY;
			}
			if (m_cameraOffsetX > limitX) {

				m_cameraOffsetX = ((m_cameraOffsetX - cameraXSpeed) > limitX) ? (m_cameraOffsetX - cameraXSpeed)
						: limitX;
			}
			if (m_cameraOffsetX < limitX) {
				m_cameraOffsetX = ((m_cameraOffsetX + cameraXSpeed) < limitX) ? (m_cameraOffsetX + cameraXSpeed)
						: limitX;
			}

			

			m_cameraPosX -= m_cameraOffsetX + m_targetOffsetX;
			m_cameraPosY -= m_cameraOffsetY + m_targetOffsetY;
			
			// The right and bottom clamps run after the left and top ones. On a map smaller than
			// the screen, the position therefore ends up negative.
			if(m_cameraPosX<0)
			{
				m_cameraPosX = 0;
			}
			if(m_cameraPosX+204800>I2F(TileMap_GetWidth()))
			{
				m_cameraPosX = I2F(TileMap_GetWidth()-800);
			}
			if(m_cameraPosY<0)
			{
				m_cameraPosY = 0;
			}
			if(m_cameraPosY+122880>I2F(TileMap_GetHeight()))
			{
				m_cameraPosY = I2F(TileMap_GetHeight()-480);
			}
			

		}
		
		Camera_SetTilesetCamera();

	}

	static void Camera_SetTilesetCamera() {
		for (int tid = 0; tid < 3; ++tid) {
			// Only layers whose tileset sprite (slots 6–8) is loaded get a camera. alter_x/alter_y
			// are extra pixel offsets.
			if(s_gameSprites[6+tid]!= null)
			{
				GLLibPlayer.Tileset_SetCamera(tid+0, F2I(m_cameraPosX)+alter_x, F2I(m_cameraPosY)+alter_y);
			}
		}
	}

	static int m_CAMERA_viewPortOffset[];
	static void Camera_SetViewPortOffset(int offsetX0, int offsetY0,
			int offsetX1, int offsetY1) {
		// m_CAMERA_viewPortOffset must already hold at least four entries.
		m_CAMERA_viewPortOffset[0] = offsetX0;
		m_CAMERA_viewPortOffset[1] = offsetY0;
		m_CAMERA_viewPortOffset[2] = offsetX1;
		m_CAMERA_viewPortOffset[3] = offsetY1;
	}
	
	// Tile Mapping
	//------------------------------
	public static void TileMap_Init() {
	}

	public static int TileMap_GetWidth()
	{
		return GLLibPlayer.Tileset_GetLayerWidth(0);
	}
	public static int TileMap_GetHeight()
	{
		return GLLibPlayer.Tileset_GetLayerHeight(0);
	}

	public static void TileMap_Update() {

	}

	public static void TileMap_PaintMap() {
		GLLibPlayer.Tileset_Draw(null, 0);
		GLLibPlayer.Tileset_Draw(null, 1);
		GLLibPlayer.Tileset_Draw(null, 2);
		GLLibPlayer.Tileset_Draw(g, 0);
	}

	public static void TileMap_DrawTile(ASprite sprTile,int tileID, int x, int y, int flag){


		// Flag bits 1 and 2 are also passed to PaintFrame. Each one comes with a one-tile (16 px)
		// shift of the draw position.
		if((flag&1)!=0)
		{
			x+=16;
		}
		if((flag&2)!=0)
		{
			y-=16;
		}

		sprTile.PaintFrame(GLLib.g, tileID, x, y, flag);
	}

	static void SCN_PaintTopLayer(javax.microedition.lcdui.Graphics g,int[] spriteRegion,int spritePosY,boolean paintCollisionTiles)
	{
		int tileX0,tileY0,tileX1,tileY1;
		int collisionY;
		
		if(spriteRegion==null)
			return;
		
		// The region is given in pixels as x0, y0, x1, y1 and is converted here to 16-pixel tile
		// indices.
		tileX0=spriteRegion[0]/16;
		tileY0=spriteRegion[1]/16;
		tileX1=spriteRegion[2]/16;
		tileY1=spriteRegion[3]/16;
		collisionY=-1;
		
		if(paintCollisionTiles)
		{
			// get collision tile from player bottom point
			collisionY=spritePosY/16+1;
			
			int halfW=(tileX1-tileX0)>>1;		
			halfW+=((tileX1-tileX0)%2)==0?0:1;
			
			int tx=tileX0+halfW;
			int ty=spritePosY/16;
			
			int countX=0;
			while(countX<=halfW)
			{
				
				if(COL_CheckCollisionMask(tx-countX, ty, 1)|| 
				   COL_CheckCollisionMask(tx+countX, ty, 1))
				{
					collisionY=ty;
					
					if(COL_CheckCollisionMask(tx-countX, ty+1, 1)||
					  COL_CheckCollisionMask(tx+countX, ty+1, 1))
						{
						collisionY++;
					}
					break;				
				}
				
				countX++;
			}
		}
		
		// Rows run bottom to top. Tiles outside the collision map are skipped.
		for(int tj=tileY1;tj>=tileY0;tj--)
		for(int ti=tileX0;ti<=tileX1;ti++)
		{
			if(ti<0 || ti>=m_COL_collisionMap.length)
				continue;
			
			if(tj<0 || tj>=m_COL_collisionMap[ti].length)
				continue;
			
			//----------------------------------------------------------------------------
			// find where the column of collision tiles starting at tj ends
			//----------------------------------------------------------------------------
			int lastColTileY=-1;
			if(paintCollisionTiles)
			{
				lastColTileY=tj;
				while(tj<=tileY1)
				{
					if(lastColTileY>=m_COL_collisionMap[ti].length 
							||(m_COL_collisionMap[ti][lastColTileY]&1)==0 )
					{
						if(lastColTileY>=m_COL_collisionMap[ti].length)
							lastColTileY=lastColTileY<<1;
						break;
					}
					lastColTileY++;
						
				}
			}
			//----------------------------------------------------------------------------
			if(((m_COL_collisionMap[ti][tj]&2)!=0 )
					|| (paintCollisionTiles && (m_COL_collisionMap[ti][tj]&1)!=0
					&& (m_COL_collisionMap[ti][tj]&0x44)!=0x44
	   				&& lastColTileY>=collisionY && spritePosY<collisionY*16)
					)
			{
				
				int clipX,clipY,clipW,clipH;
				
				// Save the clip so that clipping to the sprite region does not leak into later
				// drawing.
				clipX=g.getClipX();
				clipY=g.getClipY();
				clipW=g.getClipWidth();
				clipH=g.getClipHeight();
				
				
				g.clipRect(-F2I(m_cameraPosX)+0+spriteRegion[0], -F2I(m_cameraPosY)+0+spriteRegion[1], spriteRegion[2]-spriteRegion[0],spriteRegion[3]-spriteRegion[1]);
				for(int i=0;i<2;i++){
					// Only layers 0 and 1 are redrawn. Negative tile values mean an empty cell.
					short tile=(short) GLLibPlayer.Tileset_GetTile(i,ti,tj);
					if(tile>=0)
								s_gameSprites[6+i].PaintFrame(g, tile,ti*16+(-F2I(m_cameraPosX)+0), tj*16+(-F2I(m_cameraPosY)+0),0,0,0);
				}
				g.setClip(clipX, clipY, clipW, clipH);
			}
		}
	}


	// Collisions
	//------------------------------
	/**
	 * Inicializa el mapa de colisiones para los elementos de una layer.
	 * 
	 * @param layer
	 *            índice de la layer
	 */
	 static void COL_InitCollisionMap(int layer) {
		int[] tileCounts = {
				GLLibPlayer.Tileset_GetLayerTileCountWidth(layer),
				GLLibPlayer.Tileset_GetLayerTileCountHeight(layer) };

		m_COL_collisionMap = null;
		// The map is indexed [tileX][tileY].
		m_COL_collisionMap = new byte[tileCounts[0]][tileCounts[1]];
	}

	/**
	 * Cargar el mapa de colisiones desde un arreglo de datos
	 * 
	 * @param layer
	 *            índice de la layer
	 * @param tileSetCollisionData
	 *            contiene informacion de colisiones
	 */
	static void COL_LoadCollisionMap(int layer, byte[] tileSetCollisionData) {
		
		for (int i = 0; i < m_COL_collisionMap.length; ++i) {
			for (int j = 0; j < m_COL_collisionMap[i].length; ++j) {
				final int y = j;
				// Tile ids are masked to 0–255 before being mapped to collision bits.
				int id_tile = GLLibPlayer.Tileset_GetTile(layer, i, y) & 0xFF;
				m_COL_collisionMap[i][j] = (byte) COL_GetCollisionMask(id_tile);
			}
		}

	}

	/**
	 * bajar objetos de colision
	 */
	static void COL_ClearObjCollision() {
		for (int x = 0; x < m_COL_collisionMap.length; x++) {
			for (int y = 0; y < m_COL_collisionMap[x].length; y++) {
				// 140 is 0x8c, so exactly the tested object bits are removed and the other bits
				// stay.
				if (COL_CheckCollisionMask(x, y, 140)) {
					m_COL_collisionMap[x][y] &= (~0x8c);
				}
			}
		}
	}

	/**
	 * inicializa los objetos del mapa
	 */
	 static void COL_InitObjCollision() {
		cActor obj = cActor.s_listRoots[0];
		cActor temp;
		while (obj != null) {
			// The next pointer is read before the current actor is processed.
			temp = obj.m_next;

			if (obj.m_type == 13 && obj.IsEnabled()) {
				// INICIALIZA OBJETOS DE COLLISION
				COL_CollisionObj(obj, 0, false);
			} else if ((obj.m_type == 11 || obj.m_type == 12) && obj.m_animationPlayer != null) {
				cActorNPC npc = (cActorNPC) obj;
				COL_AnimObjCollision(obj, npc.m_animationPlayer.sprite,
						npc.m_anim, obj.GetPosX(),
						obj.GetPosY(), false,
						0);
			}
			obj = temp;
		}

	}

	/**
	 * Tile ids not listed here map to 0, meaning no collision bits.
	 */
	static int COL_GetCollisionMask(int collisionValue) {
		int i = 0;
		switch (collisionValue) {
		case 2:
			i = 2;
			break;
		case 3:
			i = 32;
			break;
		case 4:
			i = 3;
			break;
		case 6:
			i = 68;
			break;
		case 255:
			i = 1;
			break;
		default:
			break;
		}
		return i;
	}
	static boolean IsInCollisionTile(int posX,int posY)
	{
		// 173 is the default set of blocking bits.
		return IsInCollisionTile(posX,posY,173);
	}
	static boolean IsInCollisionTile(int posX,int posY,int collisionMask)
	{
		int tileX=0,tileY=0;
		tileX = MAP_GetTileValue(posX);
		tileY = MAP_GetTileValue(posY);
		
		// Tests the centre tile and the four corners of a 16x16 box spanning -8..+7 around the
		// position.
		return 	COL_CheckCollisionMask(tileX,tileY,collisionMask)		||
			COL_CheckCollisionMask(MAP_GetTileValue(posX-8),MAP_GetTileValue(posY+7),collisionMask)
			||COL_CheckCollisionMask(MAP_GetTileValue(posX+7),MAP_GetTileValue(posY+7),collisionMask)
			||COL_CheckCollisionMask(MAP_GetTileValue(posX-8),MAP_GetTileValue(posY-8),collisionMask)
			||COL_CheckCollisionMask(MAP_GetTileValue(posX+7),MAP_GetTileValue(posY-8),collisionMask);
			
	}
	
	}
