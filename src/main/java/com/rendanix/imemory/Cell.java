/*
 * A rectangular board cell holding its centre, float bounds, a state number and animation flags.
 * It is built either as a square around a centre or from a corner and size, and supports point
 * hit-testing.
 */
package com.rendanix.imemory;

public class Cell
{
	public int x, y, num, animationKey;
	public float l, t, r, b;
	public float moveX = 0;
	public float moveY = 0;
	
	public boolean playAnimation = false;
	public boolean isPlayingAnimation = false;
	public boolean visible = true;
	private int radius;

	public Cell(int x, int y, int radius)
	{
		this.x = x;
		this.y = y;
		l = x - radius;
		t = y - radius;
		r = x + radius;
		b = y + radius;
		this.radius = radius;
	}
			
	public Cell(int num, int left, int top, int hieght, int width)
	{
		set(left, top, hieght, width);
		this.num = num;
	}
	
	public Cell(Cell c)
	{
		x = c.x;
		y = c.y;
		l = c.l;
		t = c.t;
		r = c.r;
		b = c.b;
		radius = c.radius;
		num = c.num;
	}
	
	public void set(int left, int top, int hieght, int width)
	{
		x = width/2 + left;
		y = hieght/2 + top;
		
		l = left;
		t = top;
		r = left + width;
		b = top + hieght;
	}
	
	public int getNum()
	{
		return num;
	}
	
	public boolean contains(float x, float y) {
		// Edges are inclusive, so a point on a border shared by two neighbours matches both cells.
		return x >= l && x <= r && y >= t && y <= b;
	}
}
