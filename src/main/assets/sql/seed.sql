-- Rows both seeded branch databases (2015-1.db, 2015-2.db) start with: a user to log in with and
-- the few master rows a bill, voucher, journal entry or report needs. No documents.
-- All master rows carry date_time 2015-01-01 00:00:00, older than anything the server sends.

-- User 1, password 1: the values main fills on the first run (year = this year, branch 1).
INSERT INTO users VALUES (1, 'المدير', '1', '2015-01-01 00:00:00');
-- User 1 works with cash box 1 (rcvfrm fills it on a new cash voucher).
INSERT INTO Authintications VALUES (1, 4, '1', '2015-01-01 00:00:00');

INSERT INTO Currincy VALUES (1, 'ريال', 'ريال', 1, 1, '2015-01-01 00:00:00');
INSERT INTO Currincy VALUES (2, 'دولار', 'دولار', 3.75, 0, '2015-01-01 00:00:00');

INSERT INTO indx4 VALUES (1101, 'الصناديق', '2015-01-01 00:00:00');
INSERT INTO indx4 VALUES (1102, 'البنوك', '2015-01-01 00:00:00');
INSERT INTO indx4 VALUES (1103, 'العملاء', '2015-01-01 00:00:00');
INSERT INTO indx4 VALUES (1104, 'المخزون', '2015-01-01 00:00:00');
INSERT INTO indx4 VALUES (2101, 'الموردون', '2015-01-01 00:00:00');
INSERT INTO indx4 VALUES (3101, 'الايرادات', '2015-01-01 00:00:00');
INSERT INTO indx4 VALUES (4101, 'المصروفات', '2015-01-01 00:00:00');

INSERT INTO indx5 VALUES (110101, 'الصندوق الرئيسي', 1, '2015-01-01 00:00:00');
INSERT INTO indx5 VALUES (110102, 'صندوق الدولار', 2, '2015-01-01 00:00:00');
INSERT INTO indx5 VALUES (110201, 'البنك الاهلي', 1, '2015-01-01 00:00:00');
INSERT INTO indx5 VALUES (110301, 'محمد احمد', 1, '2015-01-01 00:00:00');
INSERT INTO indx5 VALUES (110302, 'شركة النور', 1, '2015-01-01 00:00:00');
INSERT INTO indx5 VALUES (110401, 'المخزون', 1, '2015-01-01 00:00:00');
INSERT INTO indx5 VALUES (210101, 'مؤسسة الامل للتوريدات', 1, '2015-01-01 00:00:00');
INSERT INTO indx5 VALUES (310101, 'المبيعات', 1, '2015-01-01 00:00:00');
INSERT INTO indx5 VALUES (410101, 'مصروفات عامة', 1, '2015-01-01 00:00:00');

INSERT INTO Cashers VALUES (1, 'الصندوق الرئيسي', 110101, '2015-01-01 00:00:00');
INSERT INTO Cashers VALUES (2, 'صندوق الدولار', 110102, '2015-01-01 00:00:00');
INSERT INTO Banks VALUES (1, 'البنك الاهلي', 110201, '2015-01-01 00:00:00');
INSERT INTO Clints VALUES (1, 'محمد احمد', 110301, '2015-01-01 00:00:00');
INSERT INTO Clints VALUES (2, 'شركة النور', 110302, '2015-01-01 00:00:00');
INSERT INTO dealers VALUES (1, 'مؤسسة الامل للتوريدات', 210101, '2015-01-01 00:00:00');

INSERT INTO CostCenters VALUES (1, 'المراكز الرئيسية', 1, '2015-01-01 00:00:00');
INSERT INTO CostCenters VALUES (2, 'المبيعات', 0, '2015-01-01 00:00:00');
INSERT INTO CostCenters VALUES (3, 'الادارة', 0, '2015-01-01 00:00:00');

INSERT INTO area VALUES (1, 'المنطقة الوسطى', '2015-01-01 00:00:00');
INSERT INTO area VALUES (2, 'المنطقة الشرقية', '2015-01-01 00:00:00');
INSERT INTO CatgrGrps VALUES (1, 'مواد غذائية', '2015-01-01 00:00:00');
INSERT INTO CatgrGrps VALUES (2, 'منظفات', '2015-01-01 00:00:00');
INSERT INTO Detailes VALUES (1, 'سداد من الحساب', 'دفعة على الحساب', '2015-01-01 00:00:00');

INSERT INTO PrdUnt VALUES (1, 'حبة', '2015-01-01 00:00:00');
INSERT INTO PrdUnt VALUES (2, 'كرتون', '2015-01-01 00:00:00');
INSERT INTO PrdUnt VALUES (3, 'كيس', '2015-01-01 00:00:00');
INSERT INTO Stores VALUES (1, 'المخزن الرئيسي', '2015-01-01 00:00:00');
INSERT INTO Stores VALUES (2, 'مخزن المعرض', '2015-01-01 00:00:00');

-- no, name, unit, Cost, Max, Min, free, Exp1, SerNo, GrpNo
INSERT INTO Prodects VALUES (1, 'ماء 330 مل', 1, 1, 1.5, 0.75, 1, 0, 0, 1, '2015-01-01 00:00:00');
INSERT INTO Prodects VALUES (2, 'ارز 5 كيلو', 3, 25, 30, 22, 0, 0, 0, 1, '2015-01-01 00:00:00');
INSERT INTO Prodects VALUES (3, 'حليب 1 لتر', 1, 6, 7, 5, 0, 1, 0, 1, '2015-01-01 00:00:00');
INSERT INTO Prodects VALUES (4, 'صابون', 1, 3, 4, 2.5, 1, 0, 0, 2, '2015-01-01 00:00:00');
-- A carton (unit 2) holds 24 bottles of product 1 and 48 bars of product 4.
INSERT INTO SubUnits VALUES (1, 1, 2, 24, '2015-01-01 00:00:00');
INSERT INTO SubUnits VALUES (2, 4, 2, 48, '2015-01-01 00:00:00');
