-- The database that the app ships as assets/font/valiasr.db; rebuild it with
--   rm -f src/main/assets/font/valiasr.db && sqlite3 src/main/assets/font/valiasr.db < src/main/sql/valiasr.sql
-- T5993586 is the index: column 2 (DSC) is the title, PARENT '0' marks the index's own rows and
-- column 4 names the row's picture, assets/items/item_pic_<IMG>.
CREATE TABLE T5993586 (_id INTEGER PRIMARY KEY, KEY INTEGER, DSC TEXT, PARENT TEXT, IMG TEXT);
INSERT INTO T5993586 (KEY, DSC, PARENT, IMG) VALUES
 (1, 'زندگینامه', '0', ''),
 (2, 'مقالات', '0', ''),
 (3, 'دعاها', '0', ''),
 (4, 'درباره برنامه', '0', ''),
 (11, 'یادی از کودکی', '1', ''),
 (12, 'سالهای جوانی', '1', ''),
 (21, 'مقاله نخست درباره یاد خدا', '2', ''),
 (22, 'مقاله دوم درباره نیکی', '2', ''),
 (31, 'دعای صبح', '3', '1.png'),
 (32, 'دعای شب', '3', ''),
 (33, 'دعای باران', '3', '2.png'),
 (101, 'gallery', '-1', ''),
 (102, 'gallery', '-1', ''),
 (103, 'gallery', '-1', '');

-- Data holds the entries' paragraphs (Title is the entry's KEY) and, from _id 2568 on, the day
-- rows that GetDays finds by _id % widget_title = 1. A paragraph may begin with a style code:
-- bc, br, bl, sc, sr or cc.
CREATE TABLE Data (_id INTEGER PRIMARY KEY, Title TEXT, Content TEXT, widget_title INTEGER);
CREATE TEMP TABLE Plain (_id INTEGER PRIMARY KEY, Title TEXT, Text TEXT, widget_title INTEGER);
INSERT INTO Plain (Title, Text) VALUES
 ('4', 'bcبه نام خدا'),
 ('4', 'این برنامه نوشته‌ها و تصاویر را گرد آورده است.'),
 ('11', 'brروزهای نخست'),
 ('11', 'کودکی در خانه‌ای ساده گذشت.'),
 ('12', 'blجوانی'),
 ('12', 'سالهای جوانی با درس و کار همراه بود.'),
 ('21', 'scیاد خدا'),
 ('21', 'یاد خدا دل را آرام می‌کند.'),
 ('22', 'srنیکی'),
 ('22', 'ccنیکی به دیگران پاداش دارد.'),
 ('31', 'ccدعای صبح را با آرامش بخوانید.'),
 ('32', 'دعای شب پیش از خواب خوانده می‌شود.'),
 ('33', 'bcدعای باران');
INSERT INTO Plain VALUES
 (2568, '0', 'روز نخست', 2567),
 (2569, '0', 'روز دوم', 2568),
 (2570, '0', 'روز سوم', 2569);
-- Content stores every character shifted up by 500 code points, the format ElbetoCursorAdapter reads.
WITH RECURSIVE shifted(id, pos, done) AS (
  SELECT _id, 1, '' FROM Plain
  UNION ALL
  SELECT id, pos + 1, done || char(unicode(substr(Plain.Text, pos, 1)) + 500)
  FROM shifted JOIN Plain ON Plain._id = id WHERE pos <= length(Plain.Text))
INSERT INTO Data SELECT Plain._id, Title, shifted.done, widget_title
FROM Plain JOIN shifted ON shifted.id = Plain._id AND shifted.pos = length(Plain.Text) + 1;
