/*
 * Answers each GET with a fresh four-character code, saving it in the session before drawing it
 * into a PNG, so each request replaces the code the session held.
 */
package com.pritator.framework.permissions.basic.servlet;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 描述:登录验证码图片 											<br>
 * 注释:生成随机验证码,小写存入session(session_verify_code),输出PNG图片
 *<br>
 */
public class VerifyCodeServlet extends HttpServlet
{
	private static final long serialVersionUID = 4619573522356873021L;

	/** 验证码字符,去掉了易混淆的 0 o 1 l i */
	private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyz";

	/**
	 * With 31 characters and 4 positions there are 31^4 = 923521 possible codes.
	 */
	private static final int LENGTH = 4;

	private final Random random = new SecureRandom();

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < LENGTH; i++)
		{
			// nextInt(31) gives an index from 0 to 30, so every character in CHARS can be chosen.
			code.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		request.getSession().setAttribute("session_verify_code", code.toString());

		BufferedImage image = new BufferedImage(80, 26, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
		for (int i = 0; i < LENGTH; i++)
		{
			// Each colour channel is below 150, which keeps the letters dark against the white
			// fill.
			g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Characters start at x = 6, 24, 42 and 60 on a baseline of y = 20 inside the 80 by 26
			// image.
			g.drawString(String.valueOf(code.charAt(i)), 6 + i * 18, 20);
		}
		g.dispose();

		response.setContentType("image/png");
		response.setHeader("Cache-Control", "no-cache");
		ImageIO.write(image, "png", response.getOutputStream());
	}
}
